/*
 * Shows an Android screen with its own layout and offers openMenu to move on to Bvdywb1Activity.
 * Its static members hold no state, and the screen does not call them. The print methods each
 * write one StringDecoder message to standard output and ignore their args array. The throw
 * methods surface a wrapped RuntimeException. The clock methods choose one of three messages from
 * successive time readings.
 */
package com.welveren.xigua.wallpaper.gqyrdcb28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Fiofec2Activity extends Activity {
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date currentDate() {
        return new Date();
    }

    public static void reportClockJitter() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date snapshotDate() {
        return new Date();
    }

    /**
     * args is not read, so passing null or an empty array prints the same message.
     */
    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void failFast() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares start with two later readings. The output depends on whether the clock went back,
     * stayed on the same millisecond or moved on between calls.
     */
    public static void reportClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == start) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void printSummary(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printDetails(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Wrapping the checked Exception lets the method throw without a throws clause. The caller
     * sees a RuntimeException whose getCause() is that Exception.
     */
    public static void raiseError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printStatus(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Launches Bvdywb1Activity with an explicit Intent from this activity.
     */
    public void openMenu() {
        startActivity(new Intent(this, Bvdywb1Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gqyrdcb28_activity_fiofec2);
    }

    /**
     * Runs ten empty iterations, then returns; no state is touched.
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

    /**
     * Same ten empty iterations as the methods above; no thread call is made.
     */
    public static void yieldCpu() {
        for (int i = 0; i < 10; i++) ;
    }
}
