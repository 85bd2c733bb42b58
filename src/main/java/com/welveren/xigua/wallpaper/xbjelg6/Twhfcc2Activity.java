/*
 * Shows a screen with its own layout and can move on to Zwqpbb1Activity. Its static helpers create
 * Date objects for the current moment, spin briefly, print a decoded text, compare successive
 * clock readings, or throw. No fields are shared, and any helper may be called alone in any order.
 * Only openReturnScreen depends on the activity instance.
 */
package com.welveren.xigua.wallpaper.xbjelg6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Twhfcc2Activity extends Activity {

    /**
     * Starts Zwqpbb1Activity. That screen can in turn start Slqxva0Activity, which can open
     * DetailActivity, so these calls form a forward chain of screens.
     */
    public void openReturnScreen() {
        startActivity(new Intent(this, Zwqpbb1Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_xbjelg6_activity_twhfcc2);
    }

    /**
     * Returns a fresh Date for the moment of the call, and the three other create methods behave
     * the same way.
     */
    public static Date createMoment() { return new Date(); }

    public static Date createTimestamp() { return new Date(); }

    public static Date createDate() { return new Date(); }

    public static Date createInstant() { return new Date(); }

    /**
     * Loops ten times over an empty body, and no value or state changes.
     */
    public static void idleCycle() { for (int i = 0; i < 10; i++) ; }

    public static void spinCycle() { for (int i = 0; i < 10; i++) ; }

    /**
     * The array argument is never read, and a null or empty array changes nothing: only the
     * decoded literal is printed. The other print and log methods here follow the same pattern.
     */
    public static void printInfo(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClock() {
            // The first reading is kept in now, and each comparison takes a new reading. Equality
            // holds only when a later read lands in the same millisecond, for example 500 then
            // 500. A reading below now appears only after a backward clock adjustment.
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void checkTime() {
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void verifyClock() {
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
            // Wrapping turns the checked exception into an unchecked one, so callers need no
            // throws clause and must expect a RuntimeException every time. failWithError follows
            // the same path.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void logInfo(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNotice(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printDetail(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void logProcess(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printStatus(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Each of these clock methods repeats the same three-read comparison, so each call may take a
     * different branch depending on timing.
     */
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

    public static void failWithError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void verifyTicks() {
            long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == now) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

}
