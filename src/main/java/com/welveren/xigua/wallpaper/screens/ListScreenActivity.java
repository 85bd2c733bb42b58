/*
 * Defines an Android screen that shows a fixed layout when created and can open the detail screen
 * through an explicit intent. Most members are static helpers that need no activity instance: some
 * rethrow a checked exception as an unchecked one, some read the system clock and print one of
 * three decoded messages, some return the current time as a Date, and some run empty counting
 * loops. No fields are declared, so the helpers keep no state between calls.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class ListScreenActivity extends Activity {

    /**
     * Calls the superclass first, as Activity requires, then inflates the screen's layout as its
     * content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_opmajw22_activity_unusrb1);
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown wrapped in a
     * RuntimeException, so callers need no throws clause and the original stays reachable through
     * getCause().
     */
    public static void raiseWrappedFlag() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedOverflow() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one clock reading, then compares it with fresh readings to pick one of three messages:
     * earlier means the wall clock stepped back, equal means the same millisecond, later means
     * time moved on. The else-if reads the clock again, so the equal test uses a different reading
     * from the first comparison.
     */
    public static void checkClockBias() {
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
     * The loop body is empty, so it only counts i from 0 to 9 and returns.
     */
    public static void spinCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void checkClockTrend() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseWrappedAlarm() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new, mutable Date for the moment of the call, so callers never share one
     * instance.
     */
    public static Date currentDateRef() {
		return new Date();
	}

    public static void printLogText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printTraceText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseWrappedUnderrun() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDateBase() {
		return new Date();
	}

    public static Date currentDateMark() {
		return new Date();
	}

    public static Date currentDateLatest() {
		return new Date();
	}

    public static void checkClockOffset() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static Date currentDateAnchor() {
		return new Date();
	}

    /**
     * Must be called on a live activity, since this serves as the intent's context for starting
     * DetailActivity.
     */
    public void openDetailScreen() {
        startActivity(new Intent(this, DetailActivity.class));
    }

    public static void spinRound() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void checkClockDelta() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void checkClockRecheck() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseWrappedSignal() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDateHold() {
		return new Date();
	}
}
