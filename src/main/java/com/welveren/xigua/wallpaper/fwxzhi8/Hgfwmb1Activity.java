/*
 * Screen activity that shows its own layout when created and, through openDetailScreen, starts
 * Zozeba0Activity with an explicit intent. The static helpers share no fields and need no call
 * order. They fall into five plain groups: printers of a StringDecoder string, clock comparisons,
 * empty counting loops, Date factories, and methods that always end in a RuntimeException.
 */
package com.welveren.xigua.wallpaper.fwxzhi8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Hgfwmb1Activity extends Activity {

    public static void raiseError() {
        // Throws a checked Exception and catches it at once, so the method always exits by
        // rethrowing. Callers need no throws clause but receive a RuntimeException whose cause is
        // that Exception.
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitTurn() {
        // The loop body is empty, so the ten iterations change no state and the call returns
        // having done nothing observable.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static Date timestamp() {
        // Each call builds a new Date holding the current time in milliseconds, so two callers
        // never share one object.
        return new Date();
    }

    public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void failRun() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkClock() {
        // Each test reads the clock again, so three separate readings are compared. For example,
        // t1 = 1000 and a second read of 1000 fail the first test, then a third read of 1001 fails
        // equality and lands in the last branch. The first branch is reached only if the wall
        // clock is set back between reads.
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == t1) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void crashApp() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printBanner(String[] args) {
        // The args parameter is ignored; only the decoded string is printed, followed by a line
        // separator.
        System.out.println(StringDecoder.decode(""));
    }

    public static void abortRun() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date nowDate() {
        return new Date();
    }

    public static void verifyClock() {
        long t3 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t3) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == t3) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printTitle(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printFrame(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date buildDate() {
        return new Date();
    }

    public static Date currentDate() {
        return new Date();
    }

    public static void printStatus(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printLabel(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void openDetailScreen() {
        // The intent is built from this activity's own context. The target must be declared in the
        // manifest, or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Hgfwmb1Activity.this, Zozeba0Activity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has to run before the content view is set. The layout id comes from the
        // generated R class.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_fwxzhi8_activity_hgfwmb1);
    }
}
