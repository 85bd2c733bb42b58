/*
 * Activity that inflates its layout on creation and, through openGallery, starts Hgfwmb1Activity.
 * Its static helpers keep no shared state, so any of them may be called alone and in any order.
 * Several are repeated with identical bodies under different names: four clock comparisons, three
 * empty loops, six methods that always throw, and six printers. None of them touches the activity
 * instance or its views.
 */
package com.welveren.xigua.wallpaper.fwxzhi8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import unnamed.StringDecoder;

public class Xfqztc2Activity extends Activity {

    public static void rest() {
        // Empty body: the counter runs to ten and the method returns with no side effect, the same
        // as idleWait and settleDown.
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void crashNow() {
        try {
            // Throws a checked Exception and catches it immediately, so control always leaves
            // through the RuntimeException below. Its cause is the original Exception, with the
            // message from StringDecoder.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printCaption(String[] args) {
        // The args array is never read, so passing null is accepted; the decoded text is written
        // to standard output.
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkTiming() {
        // startTs is local to each call, and both conditions below read the clock afresh. If
        // startTs = 500, a read of 501 skips the first test, and a further read of 501 also fails
        // equality against 500, so the last branch prints. Reaching the first branch needs the
        // system time to move backwards between reads.
        long startTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTs) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTs) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void compareTiming() {
        // Same comparison as checkTiming, step for step; changing one of the four copies leaves
        // the others unchanged.
        long startTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTs) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTs) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void verifyTiming() {
        long startTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTs) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTs) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void sampleTiming() {
        long startTs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTs) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTs) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printEntry(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printDetail(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printRecord(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void abortOperation() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void failTask() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void stopWithError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void settleDown() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void throwFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printLine(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void openGallery() {
        // Explicit intent naming the target class, so no intent filter is consulted. The target
        // must be declared in the manifest, or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Xfqztc2Activity.this, Hgfwmb1Activity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base Activity is initialised before the view hierarchy
        // is inflated from this resource.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_fwxzhi8_activity_xfqztc2);
    }
}
