/*
 * Inflates one layout on creation and can start NextScreenActivity through openNextScreen. The
 * static helpers share no state with the activity or with each other. They come in a few repeated
 * shapes: methods that always throw a RuntimeException wrapping a checked Exception, methods that
 * compare clock readings and print one of three decoded strings, methods that print one decoded
 * string, methods that return a fresh Date, and methods that run an empty ten-step loop.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.nextscreens.NextScreenActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class FirstScreenActivity extends Activity {

    /**
     * Always ends in a RuntimeException whose cause is the checked Exception built here, so
     * callers need no throws clause; an Exception thrown by decode itself is wrapped the same way.
     */
    public static void raiseFirstFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseSecondFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one time sample and then compares it with fresh readings; each comparison reads the
     * clock again, so the less-than test and the equal test do not see the same value.
     */
    public static void reportClockDrift() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Returns a new Date for the current instant on every call, so a caller may change it without
     * affecting any other caller.
     */
    public static Date currentDate() { return new Date(); }

    /**
     * Ignores its argument and prints the decoded literal; a null array is accepted because x is
     * never read.
     */
    public static void showNotice(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void reportClockSkew() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static Date timestampNow() { return new Date(); }

    public static void reportTimeCheck() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseThirdFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseFourthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseFifthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date currentStamp() { return new Date(); }

    public static void reportTimeDelta() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void showHint(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void reportTickOrder() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void showTip(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Only calls the superclass and inflates the layout; it keeps no state from
     * savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_adczmk10_activity_reybza0);
    }


    /**
     * Starts NextScreenActivity with an explicit Intent built from this activity's context; no
     * extras are passed and this activity is not finished.
     */
    public void openNextScreen() {
        Intent intent = new Intent(FirstScreenActivity.this, NextScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Counts a local from 0 to 9 with an empty body; there is no result or side effect, and i ends
     * at 10.
     */
    public static void pauseBriefly() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void idleLoop() {
        int j;
        for (j = 0; j < 10; j++) {

        }
    }

    public static void spinWait() {
        int k;
        for (k = 0; k < 10; k++) {

        }
    }

    public static void waitBriefly() {
        int m;
        for (m = 0; m < 10; m++) {

        }
    }
    /**
     * Wraps the same way as raiseFirstFault, but the decoded text comes from a local variable; the
     * call always throws.
     */
    public static void throwWrapped() {
    try {
        String info = "";
    
        throw new Exception(StringDecoder.decode(info));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static Date getClockTime() {
    Date report = new Date();

    return report;
}

    /**
     * Runs the same three-way clock comparison as reportClockDrift, with each branch declaring its
     * own note local.
     */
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

    public static Date getTodayDate() {
    Date today = new Date();

    return today;
}

    public static void pauseExtra() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseMedium() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static Date getTimestamp() {
    Date now = new Date();

    return now;
}

    /**
     * Decodes before printing, so a failure in decode happens before any output; args is not read.
     */
    public static void logFooter(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static Date getNowDate() {
    Date today = new Date();

    return today;
}

    public static Date getCurrentDate() {
    Date current = new Date();

    return current;
}

    public static void compareClockA() {
    long timeBefore = System.currentTimeMillis();

    if (System.currentTimeMillis() < timeBefore) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else if (System.currentTimeMillis() == timeBefore) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    }
}

    public static void logDetails(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static Date getDateStamp() {
    Date stamp = new Date();

    return stamp;
}

    public static void logWarning(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    /**
     * Identical to throwWrapped; both always throw, so neither returns normally.
     */
    public static void throwWrappedAlt() {
    try {
        String info = "";
    
        throw new Exception(StringDecoder.decode(info));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static Date getDateValue() {
    Date value = new Date();

    return value;
}

    /**
     * pauseLong and pauseFinal run the same ten empty iterations as pauseShort; the names do not
     * change the count.
     */
    public static void pauseLong() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseFinal() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Ignores args and prints one decoded line, as logFooter does.
     */
    public static void logErrorEntry(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}}
