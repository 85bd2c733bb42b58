/*
 * Shows an Android screen with its own layout and opens Hibrpc2Activity from the weontbb27 package
 * through openViewer, the only navigation in this class. The static members keep no state, and
 * neither onCreate nor openViewer reaches them. Some write a StringDecoder message, some wrap a
 * thrown Exception in a RuntimeException, and some pick one of three messages from consecutive
 * clock readings. Others return a new Date, and the rest run empty loops.
 */
package com.welveren.xigua.wallpaper.gqyrdcb28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.weontbb27.Hibrpc2Activity;

import java.util.Date;

import unnamed.StringDecoder;

public class Nccbga0Activity extends Activity {
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * start is taken once and each test reads the clock again, so up to two later readings are
     * compared with it. The first branch needs the wall clock to step back, the second needs the
     * same millisecond, and any forward move falls to the last.
     */
    public static void reportClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * The checked Exception is caught right after it is thrown and rethrown as the cause of a
     * RuntimeException, so the method cannot return normally.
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

    public static void reportClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void reportClockJitter() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    /**
     * Returns a new Date for the current time. Each call allocates a separate object that the
     * caller may change without affecting others.
     */
    public static Date snapshotDate() {
        return new Date();
    }

    public static void reportClockStall() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void reportClockGlitch() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date lastSeenTime() {
        return new Date();
    }

    public static void throwWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void rethrowFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses an explicit Intent to Hibrpc2Activity with this activity as context. The target must be
     * declared in the manifest for startActivity to succeed.
     */
    public void openViewer() {
        startActivity(new Intent(this, Hibrpc2Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gqyrdcb28_activity_nccbga0);
    }

    public static void waitBriefly() {
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Runs ten empty loop iterations and returns without reading or changing any state.
     */
    public static void checkNothing() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void idleWait() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void sleepPause() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void tickWait() {
        for (int i = 0; i < 10; i++) ;
    }

    public static void spinWait() {
        for (int i = 0; i < 10; i++) ;
    }
}
