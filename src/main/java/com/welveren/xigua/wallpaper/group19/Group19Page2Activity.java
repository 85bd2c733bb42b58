/*
 * Shows one screen from its layout resource and can open Group19Page1Activity. Most members are
 * static: clock comparisons that differ only in name and each print one of three outcomes, methods
 * that always throw a wrapped exception, print helpers, ten-step loops and a Date factory. None of
 * them keeps state between calls.
 */
package com.welveren.xigua.wallpaper.group19;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import unnamed.StringDecoder;

public class Group19Page2Activity extends Activity {
/**
 * The local anchor is read once, but each comparison takes a new reading. Anchor 5000 with later
 * readings 5000 and 5000 prints the middle outcome. Later readings of 5001 and 5001 go to the else
 * branch.
 */
public static void checkClockStable() {
long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    /**
     * Prints the StringDecoder.decode result to standard output, followed by a line separator.
     */
    public static void printFirst(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
    public static void printSecond(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void printThird(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * Needs this activity as the Intent's Context, so it can run only on an instance. The target must
 * be in the manifest for startActivity to succeed.
 */
public void openGroup19Page1Screen() { startActivity(new android.content.Intent(this, Group19Page1Activity.class)); }
public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * Control never leaves normally: the thrown Exception is caught in the same method and rethrown
 * inside an unchecked RuntimeException, which keeps the original as the cause for stack traces.
 */
public static void throwWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void checkClockDrift() {
long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void idleBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static void rethrowWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void checkClockJitter() {
long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void delayMoment() {
        for (int i = 0; i < 10; i++) {}
    }
public static void yieldBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * Runs ten empty iterations on the calling thread; no field or argument is involved.
 */
public static void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }
public static void throwChained() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void rest() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * Returns a new Date for the moment of the call, to millisecond precision.
 */
public static java.util.Date newDate() { return new java.util.Date(); }
public static void checkClockSkew() {
long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    public static void printFourth(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
public static void throwWrappedIssue() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if this superclass call is left out of an
        // onCreate override.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_group19_activity_page2);
    }
}
