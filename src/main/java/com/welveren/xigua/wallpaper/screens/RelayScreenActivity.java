/*
 * Displays one layout and, through openNextScreen, launches TargetScreenActivity, forming the
 * middle step of a screen chain that SourceScreenActivity starts. The static members keep no state
 * and never touch the activity instance. They build Date objects, print decoded text to standard
 * output, branch on repeated clock reads, rethrow a wrapped exception or run a short empty loop,
 * so they can be called in any order.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class RelayScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this superclass call and throws SuperNotCalledException if
        // onCreate returns without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_bsmtza0_activity_hhgegb1);
    }

    public void openNextScreen() {
        // This explicit intent names the class directly, so TargetScreenActivity must be declared
        // in the manifest or startActivity throws ActivityNotFoundException; this screen stays
        // beneath it on the back stack.
        Intent intent = new Intent(this, TargetScreenActivity.class);
        startActivity(intent);
    }

    public static Date currentInstant() {
        return new Date();
    }

    public static void compareClocks() {
        // Every comparison reads the clock again. With start at 1000, a second read of 1000 fails
        // the first test, and a third read of 1001 then reaches the else branch instead of the
        // equality one.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static Date nowDate() {
        return new Date();
    }

    public static Date nowDateValue() {
        return new Date();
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

    public static Date currentDateTime() {
        return new Date();
    }

    public static Date currentDate() {
        return new Date();
    }

    public static void raiseFailure() {
        // The checked Exception is caught at once and wrapped, so callers receive a
        // RuntimeException with it as cause and the method never returns normally.
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void throwRuntimeFault() {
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

    public static void abortWithException() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printNotice(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printSummary(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printDetail(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printAlert(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printHint(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printBanner(String[] messages) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void waitLongPause() {
        // Counts i from 0 to 9 with an empty body; it does not sleep or yield the thread.
        for (int i = 0; i < 10; i++) {}
    }

    public static void sleepShort() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
}
