/*
 * Displays one layout and, through openPreviousScreen, launches RelayScreenActivity, which in turn
 * can open TargetScreenActivity. Apart from that navigation, the class is a set of independent
 * static helpers with no shared fields. They are Date factories, wrappers that turn a checked
 * exception into a RuntimeException, printers of decoded strings, and clock checks that print one
 * of three messages depending on how successive System.currentTimeMillis readings compare. Because
 * nothing is stored, calls have no required order and leave no state behind.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class SourceScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first so the base Activity finishes its setup before the layout is
        // inflated; omitting it makes the framework throw.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it the content view; its generated id must exist
        // in R or the class does not compile.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_bsmtza0_activity_hiatvc2);
    }

    public void openPreviousScreen() {
        // The intent targets RelayScreenActivity. With the default launch mode this starts a new
        // instance on top of this one rather than returning to an earlier screen.
        Intent intent = new Intent(this, RelayScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Each call allocates a new Date set to the current wall-clock time in milliseconds, so two
     * calls may differ and no caller shares another's object.
     */
    public static Date currentTimestamp() {
        return new Date();
    }

    public static Date currentDateTime() {
        return new Date();
    }

    /**
     * The following catch always catches the inner throw, so the only exit is the
     * RuntimeException, whose getCause returns the original Exception and its decoded message.
     */
    public static void raiseFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printSummary(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void verifyClockOrder() {
        // The later reads are made inside the conditions, not saved. If the clock ticks between
        // the first and second test, for example reading 1000 and then 1001, neither of the first
        // two branches runs and the else message prints.
        long start = System.currentTimeMillis();
        // This branch needs the wall clock to move backwards, as when the system time is adjusted,
        // since currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void compareClocks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void throwRuntimeFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void abortWithException() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentInstant() {
        return new Date();
    }

    public static void checkClockTicks() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void throwAlert() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void verifyClockStep() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static Date currentDate() {
        return new Date();
    }

    public static void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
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

    public static void stopWithError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void failWithError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the decoded text followed by a line separator to System.out.
     */
    public static void printDetail(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNotice(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }
}
