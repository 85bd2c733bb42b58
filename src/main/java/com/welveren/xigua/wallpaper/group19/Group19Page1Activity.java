/*
 * Shows one screen from its layout resource and can open Group19Page0Activity, which in turn can
 * open Group18Page2Activity. Its static helpers keep no state between calls: Date factories,
 * printers, clock comparisons, wrapped-exception throwers and ten-step loops.
 */
package com.welveren.xigua.wallpaper.group19;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import unnamed.StringDecoder;

public class Group19Page1Activity extends Activity {
/**
 * A new Date is created per call, stamped with the time of that call.
 */
public static java.util.Date newDate() { return new java.util.Date(); }
public static java.util.Date makeDate() { return new java.util.Date(); }
public static java.util.Date createDate() { return new java.util.Date(); }
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * Three readings take part because both comparisons call currentTimeMillis afresh. Readings of
 * 1000, 1000 and 1000 select the middle branch. Readings of 1000, 1000 and 1002 select the else
 * branch, since the third reading is the one compared to first.
 */
public static void checkClockStable() {
long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == first) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    public static void printGreeting(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void printFarewell(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
public static void checkClockDrift() {
long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
/**
 * Uses this activity as the Context of an explicit Intent, so it must be called on a created
 * instance, not statically.
 */
public void openGroup19Page0Screen() { startActivity(new android.content.Intent(this, Group19Page0Activity.class)); }
public static java.util.Date issueDate() { return new java.util.Date(); }
/**
 * Always ends in a RuntimeException whose getCause() is the checked Exception built from the
 * StringDecoder.decode result.
 */
public static void raiseWrappedError() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static java.util.Date stampDate() { return new java.util.Date(); }
/**
 * Uses the same three-reading comparison as checkClockStable, with its own local. A reading below
 * drift can occur only after a backward clock adjustment.
 */
public static void checkClockJitter() {
long drift = System.currentTimeMillis();
        if (System.currentTimeMillis() < drift) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == drift) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    public static void printStatus(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * Counts i from 0 to 9 on the calling thread and returns, reading and writing no fields.
 */
public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static void failWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void idleBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static void delayMoment() {
        for (int i = 0; i < 10; i++) {}
    }
public static java.util.Date currentDate() { return new java.util.Date(); }
public static void yieldBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This superclass call is required; if it is skipped, Android throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_group19_activity_page1);
    }
}
