/*
 * The third Android screen: creating it shows its layout, and openDetailScreen leaves this package
 * to start Twhfcc2Activity from the xbjelg6 package via an explicit Intent. Like the other
 * screens, its static helpers keep no state and fall into the same kinds: printing decoded text,
 * choosing one of three decoded messages by comparing clock readings, throwing a RuntimeException
 * that wraps a checked Exception, and returning the current Date.
 */
package com.welveren.xigua.wallpaper.iijzbh7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.xbjelg6.Twhfcc2Activity;

import java.util.Date;

import unnamed.StringDecoder;

public class Uolgpa0Activity extends Activity
{

public static void printFooter(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

/**
 * The comparisons run in order against fresh readings, so the result reflects two later samples,
 * not one: with s = 2000, reads of 2001 then 2001 skip the first two branches and print the third
 * message, and reads of 2000 then 2000 print the second.
 */
public static void checkClockJump() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void checkClockJitter() {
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
 * Wrapping lets a checked Exception leave a method without a throws clause; the caller can reach
 * the original through getCause.
 */
public static void throwWrapped() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void abortAll() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Prints one line to standard output holding the decode result; the args array does not affect
 * what is printed.
 */
public static void printHeader(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void failSafely() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void abortTask() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printMessage(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void checkClockShift() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void verifyClockRate() {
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
 * Captures the time at the moment of the call, to millisecond precision, as a newly built Date.
 */
public static Date currentDay() {
    return new Date();
}

public static void raiseFault() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void failOperation() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void throwAbort() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void checkClockTick() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void printOutput(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void checkTimeDrift() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static Date currentInstant() {
    return new Date();
}

public static void checkClockSkew() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

@Override
public void onCreate(Bundle savedInstanceState)
{
    // The superclass call comes first so the Activity's own setup, including any saved state in
    // savedInstanceState, is in place before the layout is set.
    super.onCreate(savedInstanceState);

    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iijzbh7_activity_uolgpa0);

}

/**
 * Twhfcc2Activity lives in another package, hence the explicit import; the Intent names it by
 * class, so no intent filter is needed to reach it.
 */
public void openDetailScreen() {
    Intent intent = new Intent(this, Twhfcc2Activity.class);
    startActivity(intent);
}

}
