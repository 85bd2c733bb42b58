/*
 * Shows one screen from its layout resource and can open Group2Page1Activity, which in turn can
 * open Group2Page0Activity. Static helpers fill the rest: several clock comparisons with identical
 * bodies, short counting loops, Date factories, print helpers and methods that always throw a
 * wrapped exception. They keep no state, so calls can come in any order.
 */
package com.welveren.xigua.wallpaper.group2;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import unnamed.StringDecoder;

public class Group2Page2Activity extends Activity {
/**
 * Counts i from 0 to 9 on the calling thread and returns, reading and writing no fields.
 */
public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * marker holds the first clock reading, and both comparisons take fresh readings. For marker 3000,
 * a second reading of 2999 picks the first branch, which needs a backward clock step. Readings of
 * 3000 and then 3000 pick the middle branch. Readings of 3000 and then 3004 pick the else branch.
 */
public static void checkClockStable() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void idleBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * Each call returns a new Date for the current millisecond.
 */
public static java.util.Date newDate() { return new java.util.Date(); }
public static void checkClockDrift() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    /**
     * Prints the StringDecoder.decode result on its own line of standard output.
     */
    public static void printAlpha(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
public static void checkClockJitter() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void checkClockSkew() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static void checkClockLag() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    public static void printBeta(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * Uses this activity as the Intent's Context, so unlike the helpers it is an instance method. The
 * target must be declared in the manifest.
 */
public void openGroup2Page1Screen() { startActivity(new android.content.Intent(this, Group2Page1Activity.class)); }
public static void delayMoment() {
        for (int i = 0; i < 10; i++) {}
    }
public static java.util.Date issueDate() { return new java.util.Date(); }
public static void checkClockTick() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
/**
 * Throws a checked Exception and catches it at once, so the method always ends in a
 * RuntimeException with that Exception as its cause.
 */
public static void throwWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void yieldBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static java.util.Date stampDate() { return new java.util.Date(); }
public static void rethrowWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }
/**
 * Another copy of the three-reading comparison in checkClockStable.
 */
public static void checkClockHold() {
long marker = System.currentTimeMillis();
        if (System.currentTimeMillis() < marker) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == marker) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException when an onCreate override leaves out this
        // superclass call.
        super.onCreate(savedInstanceState);
        // Sets the group2 page2 layout as this activity's content. R must contain this layout id
        // for the code to compile.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_group2_activity_page2);
    }
}
