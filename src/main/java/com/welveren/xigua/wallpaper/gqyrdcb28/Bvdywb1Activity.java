/*
 * Shows one Android screen whose layout is set in onCreate and which can open Nccbga0Activity
 * through openDetail. The class has no fields, so its static members share no state. Some print a
 * StringDecoder message, some wrap a thrown Exception in a RuntimeException, some compare clock
 * readings and some return a new Date. Neither onCreate nor openDetail calls any of them.
 */
package com.welveren.xigua.wallpaper.gqyrdcb28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Bvdywb1Activity extends Activity {
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Throws and catches a checked Exception, so it leaves as the cause of an unchecked
     * RuntimeException. Every call ends in that exception, and callers need no throws clause.
     */
    public static void failFast() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDate() {
        return new Date();
    }

    public static void throwWrapped() {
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

    /**
     * Each condition reads the clock afresh, so the tests compare start with two different
     * readings. If the millisecond changes between them, the equality test fails and the last
     * message prints. A wall-clock step backwards picks the first branch.
     */
    public static void reportClockJitter() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date startTime() {
        return new Date();
    }

    public static void reportClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void reportClockStall() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date lastSeenTime() {
        return new Date();
    }

    public static void reportClockGlitch() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date nextTime() {
        return new Date();
    }

    public static Date deadlineTime() {
        return new Date();
    }

    public static void rethrowFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Launches Nccbga0Activity with an explicit Intent, using this activity as the context.
     */
    public void openDetail() {
        startActivity(new Intent(this, Nccbga0Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if the superclass call is skipped; the layout is
        // then set as the whole content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gqyrdcb28_activity_bvdywb1);
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns, changing nothing and neither sleeping
     * nor yielding the thread.
     */
    public static void waitBriefly() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void pauseLoop() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void spinDelay() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void busyWait() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void idleTick() {
        for (int i = 0; i < 10; i++) ;
    }
}
