/*
 * Shows the first of three step screens and, from openNextScreen, starts StepTwoActivity, which in
 * turn leads to StepThreeActivity and then DetailActivity. Next to the screen logic sit static
 * helpers that share no state with the activity or with each other. They read the system clock,
 * create Date objects, run empty loops, print strings from StringDecoder.decode to standard
 * output, or throw a wrapped exception. Because they are static and stateless, they can be called
 * in any order without the activity existing.
 */
package com.welveren.xigua.wallpaper.steps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class StepOneActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call must come first, because Android's Activity throws
        // SuperNotCalledException when a subclass skips it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_blcjwab26_activity_drhoxc2);
    }

    public void openNextScreen() {
        // The explicit intent puts StepTwoActivity on top of this one; this screen is not
        // finished, so Back returns here.
        startActivity(new Intent(this, StepTwoActivity.class));
    }

    public static void pauseBriefly() {
        // Ten iterations with an empty body and no sleep, so the call returns at once without
        // waiting.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void throwWrappedIssue2() {
        try {
            // The catch wraps any Exception raised in this block, including one from decode, so
            // callers get an unchecked RuntimeException carrying it as the cause and need no
            // throws clause.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printFooter(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockStable() {
        long snapshot;
        // currentTimeMillis is wall-clock time and can move backwards if the system time is
        // changed, which is the case the first branch reports.
        snapshot = System.currentTimeMillis();
        if (System.currentTimeMillis() < snapshot) {
            System.out.println(StringDecoder.decode(""));
        } else {
            // This comparison takes a third clock reading. With a snapshot of 1000, a second read
            // of 1000 and a third of 1001, control reaches the last branch even though no time had
            // passed at the first comparison.
            if (System.currentTimeMillis() == snapshot) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static Date nowDate() {
        // Each call allocates a new Date holding the current time, so changing it affects no other
        // caller.
        return new java.util.Date();
    }
    public static void checkClockSkew() {
        long earlier = System.currentTimeMillis();
        // Same three-way clock test as checkClockStable, written as an else-if chain; each
        // condition takes its own reading.
        if (System.currentTimeMillis() < earlier)
            System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == earlier)
            System.out.println(StringDecoder.decode(""));
        else
            System.out.println(StringDecoder.decode(""));
    }

    public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {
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

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrappedProblem() {
        try {
            // Same wrapping as throwWrappedIssue2: the method never returns normally.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentTimestamp() {
        Date now = new java.util.Date();
        return now;
    }

    public static void throwWrappedIssue() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentMoment() {
        return new java.util.Date();
    }

    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void verifyClockOrder() {
        long baseline;
        baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            if (System.currentTimeMillis() == baseline) {
                System.out.println(StringDecoder.decode(""));
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public static void idleBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printDetails(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date currentDate() {
        return new java.util.Date();
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
}
