/*
 * Inflates one layout on creation and offers two navigation methods: openFirstScreen goes to
 * FirstScreenActivity and openNextScreen goes to ThirdScreenActivity. The static helpers share no
 * state with the activity or with each other. They repeat the shapes found across the screens:
 * always-throwing wrappers around a checked Exception, three-way clock comparisons that print a
 * decoded string, print-only methods that ignore their array argument, fresh Date getters, and
 * empty ten-step loops.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class SecondScreenActivity extends Activity {

    /**
     * Prints the decoded literal without reading x, so any array, whether empty or null, gives the
     * same output.
     */
    public static void showAlert(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Never returns: the checked Exception is built and caught at once, then rethrown as the cause
     * of a RuntimeException, so callers see it unchecked.
     */
    public static void raiseSixthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each Date getter here builds a new object at call time; two calls a millisecond apart yield
     * different getTime values.
     */
    public static Date currentMoment() { return new Date(); }

    public static void showBulletin(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseSeventhFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseEighthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentInstant() { return new Date(); }

    public static Date currentTimeValue() { return new Date(); }

    public static Date currentEpoch() { return new Date(); }

    /**
     * Reads the clock up to three times: one baseline, one for the less-than test and, only if
     * that test fails, one more for the equality test.
     */
    public static void reportClockCheck() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            // Reached when the second fresh reading is later than the baseline, e.g. baseline 500
            // with re-reads of 500 and then 501; a backward clock step shows only if the first
            // re-read is earlier.
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void showMessage(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showAnnouncement(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showReminder(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void reportDelayCheck() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void showSummary(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void reportOrderCheck() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseNinthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Only sets the layout; savedInstanceState is passed to the superclass and not read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_adczmk10_activity_zevegb1);
    }


    /**
     * Opens FirstScreenActivity with an explicit Intent and no extras; FirstScreenActivity in turn
     * opens NextScreenActivity, not this class.
     */
    public void openFirstScreen() {
        Intent intent = new Intent(SecondScreenActivity.this, FirstScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Runs ten empty iterations over a local counter; the method takes no time parameter and
     * returns nothing.
     */
    public static void sleepOnce() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void pauseLoop() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void idleWait() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }
    
    /**
     * Uses this as the context, the same as SecondScreenActivity.this in openFirstScreen, to open
     * ThirdScreenActivity.
     */
    public void openNextScreen() {
        Intent intent = new Intent(this, ThirdScreenActivity.class);
        startActivity(intent);
    }
    /**
     * Stores the decoded text in error before printing it; args is not read.
     */
    public static void logErrorEntry(String[] args) {
    String error = StringDecoder.decode("");

    System.out.println(error);
}

    public static void pauseExtra() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockD() {
    long baseline = System.currentTimeMillis();

    if (System.currentTimeMillis() < baseline) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == baseline) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseLong() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Always throws; the local detail is the only input to decode, and the resulting
     * RuntimeException carries the checked Exception as its cause.
     */
    public static void throwWrapped() {
    try {
        String detail = "";
    
        throw new Exception(StringDecoder.decode(detail));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static void compareClockB() {
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == start) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseShort() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static Date getCurrentDate() {
    Date current = new Date();

    return current;
}

    public static Date getClockTime() {
    Date report = new Date();

    return report;
}

    /**
     * Runs the same clock comparison as compareClockA and compareClockB, differing only in the
     * baseline's local name.
     */
    public static void compareClockC() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    /**
     * Prints one decoded line and ignores args, like the other log helpers in this class.
     */
    public static void logAlert(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void pauseMedium() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void logStartup(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void logFooter(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void logDetails(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void compareClockA() {
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else if (System.currentTimeMillis() == start) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    }
}

    /**
     * Returns a new Date on each call, like getCurrentDate and getClockTime.
     */
    public static Date getTimestamp() {
    Date ts = new Date();

    return ts;
}

    public static void logWarning(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void pauseFinal() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Runs ten empty iterations with no side effect, matching pauseFinal.
     */
    public static void pauseAlt() {
    for (int pause = 0; pause < 10; pause++) {
    }
}}
