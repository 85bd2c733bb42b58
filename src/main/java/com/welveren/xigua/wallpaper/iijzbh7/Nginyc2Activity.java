/*
 * An Android screen that shows its layout when created and can start Swxusb1Activity through an
 * explicit Intent. Its static helpers share no state with the activity or with each other, and
 * come in four shapes: print what StringDecoder.decode returns, compare successive wall-clock
 * readings and print one of three decoded messages, throw a wrapped exception, or return a fresh
 * Date.
 */
package com.welveren.xigua.wallpaper.iijzbh7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Nginyc2Activity extends Activity
{

public static void printNotice(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void printStatus(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

/**
 * Reads the clock once into s and then afresh for each test, so the else-if compares a third
 * reading: with s = 1000, a second read of 1000 fails the less-than test and a third read of 1001
 * fails the equality test, landing in the last branch. The first branch runs only if the clock
 * moved backwards.
 */
public static void checkClockDrift() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static Date currentTimestamp() {
    return new Date();
}

/**
 * Throws a checked Exception and catches it at once, rethrowing it as the cause of an unchecked
 * RuntimeException, so the method never returns normally and needs no throws clause.
 */
public static void raiseFailure() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printBanner(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void checkTimeOrder() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void printLog(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void verifyClock() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static void throwWrapped() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static Date currentTime() {
    return new Date();
}

public static Date currentInstant() {
    return new Date();
}

public static void failRun() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void printMessage(String[] args) {
    System.out.println(StringDecoder.decode(""));
}

public static void abortRun() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static void detectClockSkew() {
    long s = System.currentTimeMillis();
    if (System.currentTimeMillis() < s) {
        System.out.println(StringDecoder.decode(""));
    } else if (System.currentTimeMillis() == s) {
        System.out.println(StringDecoder.decode(""));
    } else {
        System.out.println(StringDecoder.decode(""));
    }
}

public static Date currentStamp() {
    return new Date();
}

/**
 * An instance method because the explicit Intent needs this activity as its Context.
 */
public void openSecondScreen() {
    Intent intent = new Intent(this, Swxusb1Activity.class);
    startActivity(intent);
}

@Override
public void onCreate(Bundle savedInstanceState)
{
    // Android requires the superclass call; without it the framework throws
    // SuperNotCalledException.
    super.onCreate(savedInstanceState);

    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iijzbh7_activity_nginyc2);

}

public static void pauseBriefly() {
    for (int i = 0; i < 10; i++) {}
}

public static void waitBriefly() {
    for (int i = 0; i < 10; i++) {}
}

public static void delayTick() {
    for (int i = 0; i < 10; i++) {}
}

}
