/*
 * Displays its layout on creation, and openDetailActivity hands control to DetailActivity from the
 * screens package, which ends the chain that starts with Stcoec2Activity and passes through
 * Gvrgmb1Activity. The static helpers use only local variables and the system clock, so calls to
 * them need no particular order and can run on any thread.
 */
package com.welveren.xigua.wallpaper.lpmjwb1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.screens.DetailActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class Xyjhaa0Activity extends Activity {

    /**
     * Emits one line on standard output, built from StringDecoder.decode.
     */
    public static void printNotice(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printMessage(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printWarning(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Returns a new Date holding the current time; currentTime and currentDateTime build theirs
     * the same way, and no two calls return the same object.
     */
    public static Date currentDate() {
        return new java.util.Date();
    }

    public static Date currentTime() {
        return new java.util.Date();
    }

    public static Date currentDateTime() {
        return new java.util.Date();
    }

    /**
     * Compares a start reading with later readings: smaller means the clock stepped back and equal
     * means no millisecond passed. The second comparison takes a new reading, so start 500 with
     * readings 500 and 501 lands in the else branch.
     */
    public static void verifyClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * The caught Exception becomes the cause of the thrown RuntimeException, so every call ends in
     * an unchecked throw carrying the decoded message.
     */
    public static void throwWrappedIssue() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void verifyClockSequence() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void throwWrappedFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock test as verifyClockOrder, with exactly one print per call.
     */
    public static void verifyClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void verifyClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Loops k from 0 through 9 with nothing in the body; stallBriefly, spinBriefly and idleBriefly
     * match it.
     */
    public static void delayBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    public static void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void printAlert(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void stallBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    public static void verifyClockStable() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void spinBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    public static void idleBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    /**
     * super.onCreate comes first, as Activity requires, and the activity-specific layout is set
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_lpmjwb1_activity_xyjhaa0);
    }

    /**
     * Uses this activity as the Context for the explicit intent. DetailActivity opens above this
     * screen, so pressing Back returns here.
     */
    public void openDetailActivity() {
        Intent intent = new Intent(this, DetailActivity.class);
        startActivity(intent);
    }
}
