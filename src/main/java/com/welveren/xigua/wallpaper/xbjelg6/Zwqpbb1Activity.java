/*
 * Shows a screen with its own layout and can start Slqxva0Activity. Its many static helpers fall
 * into a few kinds: ones that wrap a checked exception in a RuntimeException and throw it, ones
 * that compare fresh clock readings and print one of three decoded texts, ones that print a
 * decoded text, ones that return new Date objects, and ones that run ten-step empty loops. None of
 * them touch instance state, and they can be called in any order.
 */
package com.welveren.xigua.wallpaper.xbjelg6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Zwqpbb1Activity extends Activity {

    /**
     * Starts Slqxva0Activity from this activity's context, so it needs a created instance, unlike
     * the static members below.
     */
    public void openLaunchScreen() {
        startActivity(new Intent(this, Slqxva0Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_xbjelg6_activity_zwqpbb1);
    }

    public static void throwCrash() {
        try {
            // The exception is caught right away and rethrown as the cause of a RuntimeException,
            // so the method always ends abruptly. Every other throwing helper in this class
            // repeats this sequence with only its name changed.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void verifyTicks() {
            // The clock is read up to three times. If the second read is 1200 against a now of
            // 1200, the first test fails. If a third read is then 1201, the equality test fails
            // too, and the final branch prints. A backward clock change is the only way to reach
            // the first branch.
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void logStatus(String[] s) {
        // The array argument is ignored, so passing null here does not fail.
        System.out.println(StringDecoder.decode(""));
    }

    public static void logInfo(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkTicks() {
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void failNow() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void abortRun() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkClock() {
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void throwFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void logProcess(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void compareClock() {
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both create methods return a new Date set to the current time.
     */
    public static Date createTimestamp() { return new Date(); }

    public static Date createDate() { return new Date(); }

    /**
     * Each of these three loops counts to ten with no body and returns.
     */
    public static void burnCycles() { for (int i = 0; i < 10; i++) ; }

    public static void spinCycles() { for (int i = 0; i < 10; i++) ; }

    public static void idleCycles() { for (int i = 0; i < 10; i++) ; }

    /**
     * Uses the same wrap-and-rethrow sequence, so callers see an unchecked exception whose cause
     * carries the decoded message.
     */
    public static void failWithError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
