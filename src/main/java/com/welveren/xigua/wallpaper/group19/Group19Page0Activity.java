/*
 * Sets up one screen from its layout resource and can open Group18Page2Activity. The rest are
 * static helpers with no shared state: Date factories, methods that always end in a wrapped
 * exception, clock comparisons that print one of three outcomes, and short counting loops, each
 * callable without an activity instance.
 */
package com.welveren.xigua.wallpaper.group19;

import android.app.Activity;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.group18.Group18Page2Activity;

import unnamed.StringDecoder;

public class Group19Page0Activity extends Activity {
/**
 * Each call allocates a new Date holding the current wall-clock time in milliseconds, so results
 * from separate calls are distinct objects.
 */
public static java.util.Date newDate() { return new java.util.Date(); }
public static java.util.Date makeDate() { return new java.util.Date(); }
public static java.util.Date createDate() { return new java.util.Date(); }
    public static void main(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
/**
 * This is an instance method because the explicit Intent needs this activity as its Context.
 * startActivity throws ActivityNotFoundException if the target is not declared in the manifest.
 */
public void openGroup18Page2Screen() { startActivity(new android.content.Intent(this, Group18Page2Activity.class)); }
/**
 * Never returns normally: the checked Exception is caught right away and rethrown as the cause of
 * an unchecked RuntimeException, so callers need no throws clause.
 */
public static void throwWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static java.util.Date issueDate() { return new java.util.Date(); }
/**
 * Each comparison reads the clock again, so three readings are involved. With cached at 1000, a
 * second reading of 1000 skips the first branch and a third reading of 1001 reaches the else
 * branch. The first branch needs the clock to step backwards.
 */
public static void checkClockStable() {
long cached = System.currentTimeMillis();
        if (System.currentTimeMillis() < cached) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == cached) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static java.util.Date stampDate() { return new java.util.Date(); }
public static java.util.Date currentDate() { return new java.util.Date(); }
public static void rethrowWrapped() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static java.util.Date freshDate() { return new java.util.Date(); }
public static void rethrowAsRuntime() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void throwChained() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static java.util.Date snapshotDate() { return new java.util.Date(); }
public static void throwWrappedFault() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void throwWrappedIssue() {
try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public static void checkClockDrift() {
long cached = System.currentTimeMillis();
        if (System.currentTimeMillis() < cached) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == cached) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
public static java.util.Date stampNow() { return new java.util.Date(); }
/**
 * Runs ten iterations, i from 0 to 9, on the calling thread and touches no fields.
 */
public static void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
public static void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if an onCreate override skips this superclass
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_group19_activity_page0);
    }
}
