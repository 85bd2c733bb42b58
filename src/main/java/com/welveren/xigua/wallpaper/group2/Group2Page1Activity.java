/*
 * Shows one screen from its layout resource and can open Group2Page0Activity. Its static helpers
 * share no fields: Date factories, print helpers that write to standard output, clock comparisons
 * built on the local origin, methods that always throw a wrapped exception, and short loops. Each
 * helper can be called without creating the activity.
 */
package com.welveren.xigua.wallpaper.group2;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import unnamed.StringDecoder;

public class Group2Page1Activity extends Activity {
/**
 * Builds a new Date per call from the current wall-clock time. Two calls in the same millisecond
 * give equal but distinct objects.
 */
public static java.util.Date newDate() { return new java.util.Date(); }
/**
 * The catch immediately turns the checked Exception into the cause of a RuntimeException, so this
 * method always throws and callers need no throws clause.
 */
public static void throwWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static java.util.Date makeDate() { return new java.util.Date(); }
public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
    /**
     * Writes the StringDecoder.decode result plus a line separator to standard output.
     */
    public static void printAlpha(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void printBeta(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void printGamma(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void printDelta(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * origin is the first of three clock readings, since each comparison reads currentTimeMillis
 * again. Readings of 2000 then 1999 select the first branch. Readings of 2000, 2000 and 2000
 * select the middle branch. Readings of 2000, 2000 and 2001 select the else branch.
 */
public static void checkClockStable() {
long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == origin) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void rethrowWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void checkClockDrift() {
long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == origin) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static java.util.Date currentDate() { return new java.util.Date(); }
public static void checkClockJitter() {
long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == origin) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void throwChained() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Must run on a created instance, because this activity is the Intent's Context. startActivity
 * throws ActivityNotFoundException for an undeclared target.
 */
public void openGroup2Page0Screen() { startActivity(new android.content.Intent(this, Group2Page0Activity.class)); }
public static void checkClockSkew() {
long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == origin) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static java.util.Date issueDate() { return new java.util.Date(); }
/**
 * Uses the same three-reading comparison as checkClockStable; only the name differs.
 */
public static void checkClockLag() {
long origin = System.currentTimeMillis();
        if (System.currentTimeMillis() < origin) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == origin) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static java.util.Date stampDate() { return new java.util.Date(); }
    public static void printEpsilon(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must be called; Android throws SuperNotCalledException
        // otherwise.
        super.onCreate(savedInstanceState);
        // Inflates the page1 layout of group2 and makes it the activity's content view, replacing
        // any earlier one.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_group2_activity_page1);
    }
}
