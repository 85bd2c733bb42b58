/*
 * Activity that sets its layout on creation and, through openNextScreen, starts Nginyc2Activity
 * from a different package. The static helpers hold no state and do not depend on each other or on
 * call order. The Date methods each return a fresh current time. The print methods ignore their
 * arguments. Several helpers throw regardless of their names.
 */
package com.welveren.xigua.wallpaper.fwxzhi8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.iijzbh7.Nginyc2Activity;

import java.util.Date;

import unnamed.StringDecoder;

public class Zozeba0Activity extends Activity {

    public static void printTags(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date createdDate() {
        // A new Date is built on every call, so createdDate, modifiedDate, fetchDate, expiryDate
        // and lastAccessDate all return the current time.
        return new Date();
    }

    public static void failOperation() {
        try {
            // The checked Exception is caught at once and rewrapped, so the method always throws
            // an unchecked RuntimeException carrying it as the cause.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void checkDrift() {
        // The clock is read anew for each comparison. With s1 = 2000, a read of 2000 fails the
        // first test, and a later read of 2000 matches, so the middle branch prints.
        long s1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < s1) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == s1) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void pauseLoop() {
        // Ten empty iterations with no side effect; stopExecution has the same body and does not
        // halt anything.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void breakChain() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void spinWait() {
        try {
            // Despite its name this method does not loop: it always ends in a RuntimeException,
            // like failOperation.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void delayTick() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static Date modifiedDate() {
        return new Date();
    }

    public static void printDescription(String[] args) {
        // Output goes to standard output; the args array is never touched.
        System.out.println(StringDecoder.decode(""));
    }

    public static void compareClocks() {
        long beginTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < beginTs) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == beginTs) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void stopExecution() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void throwFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printCredits(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date fetchDate() {
        return new Date();
    }

    public static void unwindStack() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Date expiryDate() {
        return new Date();
    }

    public static void yieldSlice() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static Date lastAccessDate() {
        return new Date();
    }

    public static void printFooterNote(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void openNextScreen() {
        // This screen is the link from this package into iijzbh7; the target must be declared in
        // the manifest, or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Zozeba0Activity.this, Nginyc2Activity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first so the activity is initialised before its layout is inflated.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_fwxzhi8_activity_zozeba0);
    }
}
