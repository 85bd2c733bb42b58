/*
 * A second Android screen in the chain: creating it shows its own layout, and openThirdScreen
 * starts Uolgpa0Activity in the same way the first screen reaches this one. The static helpers
 * touch no fields and repeat the first screen's four shapes, printing decoded text, branching on
 * clock readings, throwing wrapped exceptions and returning the current Date.
 */
package com.welveren.xigua.wallpaper.iijzbh7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Swxusb1Activity extends Activity
{

/**
 * The inner Exception never escapes as itself: the catch converts it into a RuntimeException
 * carrying it as cause, so callers see only the unchecked type and this method cannot complete
 * normally.
 */
public static void raiseAlert() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void throwFault() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Three separate currentTimeMillis calls are made, one for s and one per comparison; if s = 500
 * and the next two reads give 500 and 500, the middle branch prints, while a read below 500 can
 * happen only when the system clock is set back.
 */
public static void checkClockOrder() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void verifyTimeSkew() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

/**
 * Returns a new Date on every call, so callers never share an instance.
 */
public static Date currentDateTime() {
    return new Date();
}

public static void abortOperation() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static Date currentMoment() {
    return new Date();
}

public static void throwFailure() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printSummary(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void raiseError() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printDetails(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void printNotes(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void checkClockSync() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void failFast() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printResult(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void abortAll() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Uses this activity as the Intent's Context, which is why the method is not static like the
 * helpers around it.
 */
public void openThirdScreen() {
    Intent intent = new Intent(this, Uolgpa0Activity.class);
    startActivity(intent);
}

@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);

    // Inflates this screen's own layout resource, distinct from the ones the other two screens
    // use.
    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iijzbh7_activity_swxusb1);

}

public static void waitShort() {
    for (int i = 0; i < 10; i++) {}
}

public static void delayShort() {
    for (int i = 0; i < 10; i++) {}
}

public static void pauseShort() {
    for (int i = 0; i < 10; i++) {}
}

public static void idleBriefly() {
    for (int i = 0; i < 10; i++) {}
}

}
