package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class EntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_opmajw22_activity_ihtbgc2);
    }
    public void openListScreen() {
        startActivity(new Intent(this, ListScreenActivity.class));
    }

    public static Date currentDateStamp() {
		return new Date();
	}

    public static void printCautionText(String[] libDiagnosticRows) {
        System.out.println(StringDecoder.decode(""));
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

    public static void raiseWrappedGlitch() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void raiseWrappedFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
