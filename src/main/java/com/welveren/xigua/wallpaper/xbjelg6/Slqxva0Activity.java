/*
 * Shows a screen with its own layout and can open the detail screen. Its static helpers return the
 * current time, run short empty loops, print a decoded text to standard output, or end in an
 * unchecked exception. They share no state and need no call order, while openDetailScreen needs a
 * created activity.
 */
package com.welveren.xigua.wallpaper.xbjelg6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.screens.DetailActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class Slqxva0Activity extends Activity {

    /**
     * Starts DetailActivity with an explicit intent built from this activity's context, so it must
     * run on a live instance.
     */
    public void openDetailScreen() {
        startActivity(new Intent(this, DetailActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_xbjelg6_activity_slqxva0);
    }

    /**
     * Each call builds a new Date holding the moment of that call, and createInstant and
     * createTimestamp work the same way.
     */
    public static Date createDate() { return new Date(); }

    public static Date createInstant() { return new Date(); }

    public static Date createTimestamp() { return new Date(); }

    /**
     * Runs ten iterations with an empty body and returns, reading and writing nothing.
     */
    public static void spinOnce() { for (int i = 0; i < 10; i++) ; }

    public static void pauseBriefly() { for (int i = 0; i < 10; i++) ; }

    public static void waitBriefly() { for (int i = 0; i < 10; i++) ; }

    public static void idleCycle() { for (int i = 0; i < 10; i++) ; }

    public static void spinCycle() { for (int i = 0; i < 10; i++) ; }

    public static void stallInstant() { for (int i = 0; i < 10; i++) ; }

    public static void burnCycles() { for (int i = 0; i < 10; i++) ; }

    public static void spinCycles() { for (int i = 0; i < 10; i++) ; }

    public static void execute(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClock() {
            // Every test reads the clock again. With now at 1000, a second read of 1000 fails the
            // first test, and a third read of 1001 fails the second, so the last branch prints.
            // The first branch runs only if the wall clock is set back between reads.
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
            // The checked exception is caught at once and wrapped, so callers receive a
            // RuntimeException with it as the cause, and the method never returns normally.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void failNow() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void logProcess(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNotice(String[] s) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void logInfo(String[] s) {
        System.out.println(StringDecoder.decode(""));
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

    public static void throwError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
