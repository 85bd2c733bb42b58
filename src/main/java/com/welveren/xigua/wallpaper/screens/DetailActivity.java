/*
 * Holds one screen built from a fixed layout and offers two onward launches by explicit Intent,
 * one to PreviewActivity and one to GalleryActivity, both started from this activity's own
 * context. Everything else is static helpers that read no fields and keep no state. They read the
 * wall clock, create Date objects, make one println call, run short empty loops, or throw an
 * unchecked exception. No helper calls another, so they can run in any order and need no instance
 * or prior onCreate.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class DetailActivity extends Activity {

    /**
     * Starts PreviewActivity by naming its class in an explicit Intent. The launch comes from an
     * Activity context, so no new-task flag is needed. The target must be declared in the
     * manifest, or startActivity throws ActivityNotFoundException.
     */
    public void openPreviewScreen() {
        startActivity(new Intent(this, PreviewActivity.class));
    }

    /**
     * Never returns normally. A checked Exception is thrown and caught inside the method, then
     * rethrown as a RuntimeException with that Exception as its cause. Callers therefore need no
     * throws clause, but every call ends in an unchecked failure.
     */
    public static void raiseWrappedFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            // Passing the caught exception to the constructor keeps it as the cause, so a stack
            // trace shows both the outer RuntimeException and the inner Exception with its
            // message.
            throw new RuntimeException(wrapped);
        }
    }

    /**
     * Stores one clock reading as the baseline, then reads the clock again for each comparison, so
     * every test sees a fresh value. currentTimeMillis is wall-clock time that can be set
     * backwards, and the first branch runs only when that happens between reads. For example,
     * baseline 5000 followed by a reading of 4998 prints the first line.
     */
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
     * Same three-way split as testClockRewind: backwards, same millisecond, or later. Exactly one
     * of the three println calls runs per invocation.
     */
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
     * Counts 0 through 9 with an empty body. It changes nothing and prints nothing, so its only
     * effect is a little CPU time before returning.
     */
    public static void waitTick() {
        for (int n = 0; n < 10; n++) {
        }
    }

    /**
     * Always throws, wrapping the checked Exception as the cause of the RuntimeException that
     * escapes.
     */
    public static void failWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    /**
     * The args array is never read, so null or empty arrays are accepted. The method makes a
     * single println call to System.out.
     */
    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void idleSpin() {
        for (int n = 0; n < 10; n++) {
        }
    }

    public static void pauseBriefly() {
        for (int n = 0; n < 10; n++) {
        }
    }

    /**
     * Uses one stored baseline and a new clock read per comparison; only a backwards clock change
     * between reads reaches the first branch.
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

    /**
     * Each call returns a new Date set to the current wall-clock time in milliseconds. Date is
     * mutable, so a fresh instance keeps one caller's edits from reaching another.
     */
    public static Date getCurrentDate() {
        return new Date();
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Throws on every call; the RuntimeException carries the inner Exception as its cause.
     */
    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static void printHint(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void rethrowWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    /**
     * Prints from the first branch only if the clock went back after the baseline, from the second
     * if the next read matches the same millisecond, and otherwise from the last.
     */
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

    /**
     * super.onCreate has to run first; the platform throws SuperNotCalledException if an
     * activity's onCreate skips it. setContentView then inflates the layout, and views from it can
     * be found only after this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gdsshy24_activity_zktqvb1);
    }
	public static void busyWaitOne() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitTwo() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitThree() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitFour() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void rethrowFailure() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ignores args, including null, and makes one println call.
	 */
	public static void printMessage(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	/**
	 * Compares two further clock reads against t1. A reading below t1 means the wall clock was
	 * moved back between calls.
	 */
	public static void checkClockDrift() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	/**
	 * Returns a separate Date per call, holding the time at the moment of the call.
	 */
	public static Date nowDate() {
		return new Date();
	}

	public static void printInfo(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void throwError() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void throwWrapped() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void raiseFailure() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Date createDate() {
		return new Date();
	}

	public static Date currentDate() {
		return new Date();
	}

	public static Date freshDate() {
		return new Date();
	}

	public static void printStatus(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	/**
	 * Same explicit launch as openPreviewScreen, but it targets GalleryActivity and holds the
	 * Intent in a local before starting it.
	 */
	public void openGallery() {
		Intent intent = new Intent(this, GalleryActivity.class);
		startActivity(intent);
	}
    public static Date currentDateTick() {
		return new Date();
	}

    public static void spinRest() {
        for (int i = 0; i < 10; i++) {
        }
    }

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

    /**
     * libDiagnosticRows is not read; output is one println call whatever the array holds.
     */
    public static void printDebugText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseWrappedIssue() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDateMarker() {
		return new Date();
	}

    public static void raiseWrappedGlitch() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkClockSync() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void spinPause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void raiseWrappedPanic() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentDateSnapshot() {
		return new Date();
	}

    /**
     * Follows the same baseline-then-reread pattern. A clock that moves between the two later
     * reads can skip the equality branch even when the second read matched.
     */
    public static void checkClockWarp() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void spinHold() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printCautionText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockLag() {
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
     * Cannot complete normally; any caller that does not catch RuntimeException will have that
     * failure propagate.
     */
    public static void raiseWrappedDefect() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printErrorText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Last of the clock comparisons. It prints from the branch matching how the fresh readings
     * relate to stampBefore and keeps no result.
     */
    public static void checkClockShift() {
        long stampBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == stampBefore) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }}
