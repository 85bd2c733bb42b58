/*
 * Shows the last of the three step screens and, from openDetailScreen, hands off to
 * DetailActivity, after StepOneActivity and StepTwoActivity led here. The rest of the class is
 * static helpers with no fields and no link to the activity instance. They compare successive
 * System.currentTimeMillis readings and print one of three decoded strings, return new Date
 * objects, loop ten times doing nothing, print a decoded line, or turn a checked Exception into a
 * RuntimeException. Each helper stands alone, so call order does not matter.
 */
package com.welveren.xigua.wallpaper.steps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.screens.DetailActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class StepThreeActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the super call before anything else in onCreate, otherwise it throws
        // SuperNotCalledException; setContentView then inflates this step's layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_blcjwab26_activity_dwcvaa0);
    }

    public static Date currentDate() {
        // Returns a new Date at the current millisecond on each call; clockDate, systemDate,
        // sampleDate and currentTimestamp produce the same result.
        return new java.util.Date();
    }

    public static void checkClockSkew() {
        long earlier = System.currentTimeMillis();
        // The baseline is read once and each condition reads the clock again. A backwards
        // system-time change prints the first string, an equal millisecond prints the second, and
        // a later one prints the third.
        if (System.currentTimeMillis() < earlier)
            System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == earlier)
            System.out.println(StringDecoder.decode(""));
        else
            System.out.println(StringDecoder.decode(""));
    }

    public void openDetailScreen() {
        // Starts DetailActivity on top of this step without finishing it, so Back returns to this
        // screen.
        startActivity(new Intent(this, DetailActivity.class));
    }

    public static void printBanner(String[] args) {
        // Prints exactly one decoded line to standard output, which Android routes to the log
        // rather than to the screen.
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrappedError() {
        try {
            // Any Exception thrown here, including one from decode, is caught and rethrown as a
            // RuntimeException with that cause, so the method always ends by throwing.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void verifyClockOrder() {
        long baseline;
        // Wall-clock time, so it can jump backwards when the device time is adjusted; that is the
        // only way the first branch runs.
        baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            // Reads the clock again instead of reusing the earlier reading. For example, reads of
            // 2000, 2000 and 2001 fall through to the final branch.
            if (System.currentTimeMillis() == baseline) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static Date clockDate() {
        return new java.util.Date();
    }

    public static void verifyClockStable() {
        long snapshot;
        snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {
            System.out.println(StringDecoder.decode(""));
        } else {
            if (System.currentTimeMillis() == snapshot) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static Date systemDate() {
        return new java.util.Date();
    }

    public static Date sampleDate() {
        return new java.util.Date();
    }

    public static void throwWrappedProblem() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkClockDrift() {
        long driftBase;
        driftBase = System.currentTimeMillis();
        if (System.currentTimeMillis() < driftBase) {
            System.out.println(StringDecoder.decode(""));
        } else {
            if (System.currentTimeMillis() == driftBase) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static void pauseBrieflyAgain() {
        // The loop body is empty, so the method takes no real time and has no effect; the same
        // holds for waitBriefly, idleBriefly and pauseBriefly.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void verifyClockMonotonic() {
        long snapshot;
        snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {
            System.out.println(StringDecoder.decode(""));
        } else {
            if (System.currentTimeMillis() == snapshot) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void idleBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static Date currentTimestamp() {
        Date now = new java.util.Date();
        return now;
    }

    public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
}
