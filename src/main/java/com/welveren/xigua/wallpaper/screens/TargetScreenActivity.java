/*
 * Displays one layout and offers no navigation of its own, ending the chain that
 * RelayScreenActivity starts with an explicit intent. The rest of the class is stateless static
 * helpers that mirror those in the other two screens. They return fresh Date objects, write
 * decoded console output, compare successive clock readings three ways, rethrow exceptions as
 * RuntimeException and run short empty loops.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class TargetScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is a generated resource constant; renaming the layout file changes it and
        // breaks this line at compile time.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_bsmtza0_activity_jqflba0);
    }

    public static void failFast() {
        // Wrapping the checked Exception lets the method declare no throws clause; callers see a
        // RuntimeException carrying it as cause.
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printSummary(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwAlert() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void verifyClockStep() {
        // Only this first reading is kept, and each of the two conditions takes a fresh one. For
        // start 5000 with later reads of 5000 and 5000, the equality branch prints, while reads of
        // 5000 and 5002 give the else branch.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void waitLongPause() {
        // Ten iterations with an empty body; the thread is never put to sleep, so no real pause
        // happens.
        for (int i = 0; i < 10; i++) {}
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

    public static Date currentInstant() {
        // Returns a new Date for the current time on every call; no instance is cached or shared
        // between callers.
        return new Date();
    }

    public static Date nowDate() {
        return new Date();
    }

    public static Date currentDate() {
        return new Date();
    }

    public static Date currentDateTime() {
        return new Date();
    }

    public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public static Date nowDateValue() {
        return new Date();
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

    public static void sleepShort() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The decoded string is printed to standard output, not to the Android log.
     */
    public static void printNotice(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printDetail(String[] messages) {
        System.out.println(StringDecoder.decode(""));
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

    public static void idleWait() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void spinDelay() {
        for (int i = 0; i < 10; i++) {}
    }
}
