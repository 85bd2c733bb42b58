/*
 * Holds the entry screen of this set of screens. It inflates one layout in onCreate and can start
 * either DetailActivity or ListScreenActivity through explicit Intents from its own context. The
 * remaining members are static, stateless helpers that read no fields. They compare wall-clock
 * readings, create Date objects, make one println call, spin through empty loops, or throw a
 * RuntimeException wrapping a checked Exception. None depends on another, so they may be called in
 * any order without an instance.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class EntryActivity extends Activity {

    /**
     * Saves one currentTimeMillis reading, then reads the clock again in each comparison. With
     * baseline 7000, a later reading of 6999 prints the first line, 7000 the second, and 7001 the
     * third. The third reading is separate from the second, so the result depends on both.
     */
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
     * Every call throws. The checked Exception created here is caught at once and becomes the
     * cause of the RuntimeException that leaves the method, so no throws clause is needed.
     */
    public static void failWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static void raiseWrappedFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    /**
     * Returns a new, independently mutable Date for the current wall-clock millisecond on each
     * call.
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Loops ten times with an empty body and returns; it touches no state and has no output.
     */
    public static void waitTick() {
        for (int n = 0; n < 10; n++) {
        }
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

    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    /**
     * Launches DetailActivity with an explicit Intent from this Activity, so the new screen joins
     * the current task and no new-task flag is needed. An undeclared target makes startActivity
     * throw ActivityNotFoundException.
     */
    public void openDetailScreen() {
        startActivity(new Intent(this, DetailActivity.class));
    }

    /**
     * args is never read, so null or empty input changes nothing; one println call goes to
     * System.out.
     */
    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void pauseBriefly() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void holdPause() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void spinWait() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void idleSpin() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void yieldSlice() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void sleepCycle() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void printHint(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void stallFrame() {
        for (int n = 0; n < 10; n++) {
        }
    }

    /**
     * Only a backwards wall-clock change between the baseline read and the next read reaches the
     * first branch; the same millisecond reaches the second, and anything later reaches the third.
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
     * super.onCreate must come before the layout is set; the platform throws
     * SuperNotCalledException if it is skipped. After setContentView, views from the inflated
     * layout can be looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gdsshy24_activity_pjskqc2);
    }
    /**
     * Second outward route from this screen, with the same explicit-Intent pattern as
     * openDetailScreen but aimed at ListScreenActivity.
     */
    public void openListScreen() {
        startActivity(new Intent(this, ListScreenActivity.class));
    }

    /**
     * Creates a fresh Date per call, so callers never share one mutable instance.
     */
    public static Date currentDateStamp() {
		return new Date();
	}

    public static void printCautionText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Uses stampBefore as the reference and two further clock reads for the two tests; exactly one
     * of the three println calls runs.
     */
    public static void checkClockSpan() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void checkClockJitter() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Always ends in a RuntimeException whose cause is the checked Exception thrown a line
     * earlier.
     */
    public static void raiseWrappedTrap() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedCrash() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedStop() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations and a return; it has no observable effect.
     */
    public static void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printErrorText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockShift() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * A clock that is set back after stampBefore is read makes the first test true. For example,
     * stampBefore 9000 and a next read of 8500 prints the first line.
     */
    public static void checkClockRollback() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * libDiagnosticRows is ignored; the output does not depend on the array's contents or on null.
     */
    public static void printNoticeText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseWrappedAbort() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedExit() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedHalt() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way comparison as checkClockRollback, with no return value and no stored outcome.
     */
    public static void checkClockFreeze() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void printStatusMessage(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseWrappedDefect() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws on every call; callers that must go on should catch RuntimeException around it.
     */
    public static void raiseWrappedGlitch() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }}
