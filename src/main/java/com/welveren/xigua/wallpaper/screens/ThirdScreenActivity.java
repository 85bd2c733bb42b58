/*
 * Inflates one layout on creation and can open SecondScreenActivity or FourthScreenActivity
 * through explicit Intents. The remaining static helpers hold no state and do not depend on each
 * other. They fall into a few shapes: wrappers that always throw a RuntimeException around a
 * checked Exception, clock comparisons that print one of three decoded strings, methods that print
 * one decoded string, fresh Date getters, and empty ten-step loops.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;
import com.welveren.xigua.wallpaper.nextscreens.FourthScreenActivity;

public class ThirdScreenActivity extends Activity {
    /**
     * Prints the decoded literal; x is not read, so the output is the same for any argument,
     * including null.
     */
    public static void showGreeting(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * Returns a new Date on each call; the object is not shared, so a caller that changes it
     * affects no one else.
     */
    public static Date currentWhen() { return new Date(); }

    /**
     * Constructs, catches and rewraps: the method always throws RuntimeException, and getCause on
     * it returns the checked Exception created in the try block.
     */
    public static void raiseTenthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseEleventhFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseTwelfthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Does no idling: it samples the clock, compares that sample with fresh readings and prints
     * one decoded string chosen by the outcome.
     */
    public static void idleTick() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            // This branch covers a later reading, e.g. start 2000 with re-reads of 2000 and then
            // 2003; equality is tested on the second re-read, not the first.
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void showFootnote(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseThirteenthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseFourteenthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the same three-way clock check as idleTick; the printed string depends on which
     * comparison succeeds.
     */
    public static void reportFlow() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseFifteenthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * currentSnapshot and currentReading behave like currentWhen, each returning a new Date.
     */
    public static Date currentSnapshot() { return new Date(); }

    public static void showCaption(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showLabel(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date currentReading() { return new Date(); }


    /**
     * Opens SecondScreenActivity with an explicit Intent and no extras; this activity is not
     * finished here.
     */
    public void openSecondScreen() {
        Intent intent = new Intent(ThirdScreenActivity.this, SecondScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Only calls the superclass and sets the layout; nothing is restored from savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_adczmk10_activity_znlozc2);
    }


    /**
     * pauseTick, pauseTock, spinTick and idleTock all run the same empty loop of ten iterations.
     */
    public static void pauseTick() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void pauseTock() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void spinTick() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }

    public static void idleTock() {
        int j;
        for (j = 0; j < 10; j++) {

        }
    }

    /**
     * Records nothing despite its name: it only counts i from 0 to 9 with an empty body.
     */
    public static void reportStamp() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }
    
    /**
     * Uses this as the Intent context to open FourthScreenActivity, which is imported from the
     * nextscreens package rather than this one.
     */
    public void openNextScreen() {
        Intent intent = new Intent(this, FourthScreenActivity.class);
        startActivity(intent);
    }
    public static void pauseFinal() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Decodes, then prints one line; args is not read.
     */
    public static void logStartup(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    /**
     * Always throws; reason is the only input to decode, and the checked Exception becomes the
     * cause of the rethrown RuntimeException.
     */
    public static void throwWrappedC() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    /**
     * Reads the baseline t0 once, then takes a new reading for each test, so a call makes up to
     * three clock reads.
     */
    public static void compareClockA() {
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

    public static void pauseAlt() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockD() {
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

    public static void pauseLong() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseShort() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseMedium() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseEnd() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Has the same logic as compareClockA, B, D, E and F; only the method name differs.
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

    public static void throwWrappedB() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static void compareClockB() {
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
     * Runs ten empty iterations; the counter pause is scoped to the loop and the method returns
     * nothing.
     */
    public static void pauseExtra() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    /**
     * Builds and returns a new Date for the current time; no value is cached between calls.
     */
    public static Date getCurrentDate() {
    Date current = new Date();

    return current;
}

    public static void pauseLast() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockF() {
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

    public static void compareClockE() {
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
     * throwWrappedAlt and throwWrapped are identical to throwWrappedB and throwWrappedC: each
     * always ends in a wrapped RuntimeException.
     */
    public static void throwWrappedAlt() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    /**
     * Like every throwWrapped variant in this class, this last method never returns normally.
     */
    public static void throwWrapped() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}}
