package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.preview.PreviewActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class DetailActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_opmajw22_activity_stcnba0);
    }
    public static Date currentDateTick() {
		return new Date();
	}

    public void openPreviewScreen() {
        startActivity(new Intent(this, PreviewActivity.class));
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
}
