/*
 * Holds the preview screen, which inflates one layout in onCreate and can go on to GalleryActivity
 * through an explicit Intent started from its own context. The other members are static, stateless
 * helpers that read no fields. They compare wall-clock readings, return new Date objects, make a
 * single println call, loop ten times without effect, or throw a wrapped exception. Each stands
 * alone, so no call order is required.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class PreviewActivity extends Activity {

    /**
     * Reads the clock once into baseline and again in each test. With baseline 3000, a next read
     * of 2999 prints the first line, 3000 the second, and a later value the third. Only a
     * backwards setting of the wall clock reaches the first branch.
     */
    public static void probeClockDrift() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Starts GalleryActivity with an explicit Intent from this Activity's context. The target must
     * be in the manifest, or ActivityNotFoundException is thrown.
     */
    public void openGallery() {
        startActivity(new Intent(this, GalleryActivity.class));
    }

    /**
     * Returns a fresh Date per call, set to the current wall-clock millisecond.
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * args is never read; one println call is made whatever is passed, null included.
     */
    public static void printHint(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void testClockRewind() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Ten empty iterations, then return; it changes nothing.
     */
    public static void idleSpin() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void checkClockSkew() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Never completes normally. The checked Exception is caught locally and rethrown as the cause
     * of a RuntimeException.
     */
    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static Date getDateStamp() {
        return new Date();
    }

    public static void verifyClockOrder() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void pauseBriefly() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date getTimestamp() {
        return new Date();
    }

    public static void assertClockStable() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void waitTick() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void inspectClockSync() {
        long baseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < baseline) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == baseline) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void sleepCycle() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static Date getTodayDate() {
        return new Date();
    }

    /**
     * super.onCreate has to run before setContentView; skipping it makes the platform throw
     * SuperNotCalledException. Views in the inflated layout are reachable only after
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gdsshy24_activity_ohdsua0);
    }
}
