/*
 * Shows its own layout when created, and openFirstActivity starts Gvrgmb1Activity, which leads on
 * to Xyjhaa0Activity. The static helpers read and write no fields, so none depends on another
 * having run first or on an activity instance existing.
 */
package com.welveren.xigua.wallpaper.lpmjwb1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Stcoec2Activity extends Activity {

    /**
     * Prints the string returned by StringDecoder.decode as a single line on standard output.
     */
    public static void printNotice(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * A fresh Date per call, holding the time it was built; changing it leaves later results
     * untouched.
     */
    public static Date currentTime() {
        return new java.util.Date();
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the Exception made from the
     * decoded text, turning a checked failure into an unchecked one.
     */
    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWarning(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrappedFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwWrappedProblem() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDate() {
        return new Date();
    }

    /**
     * Only one of the three prints runs per call. Because the equality test reads the clock again,
     * a reading equal to start can still reach the else branch if the millisecond ticks between
     * the two calls.
     */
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

    public static void printAlert(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Ten empty iterations with k going 0 to 9, then returns with nothing changed.
     */
    public static void waitBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    public static void throwWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void pauseBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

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

    public static void throwWrappedIssue() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public static Date currentDateTime() {
        return new java.util.Date();
    }

    public static void printMessage(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printLog(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void stallBriefly() {
        for (int k = 0; k < 10; ++k) {
        }
    }

    /**
     * Calls the Activity setup first, as the platform requires, then inflates this screen's
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_lpmjwb1_activity_stcoec2);
    }

    /**
     * The intent names Gvrgmb1Activity directly, so it must be declared in the manifest or
     * startActivity throws ActivityNotFoundException.
     */
    public void openFirstActivity() {
        Intent intent = new Intent(this, Gvrgmb1Activity.class);
        startActivity(intent);
    }
}
