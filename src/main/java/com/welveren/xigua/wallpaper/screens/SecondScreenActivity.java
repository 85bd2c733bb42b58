package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class SecondScreenActivity extends Activity {

    public static void showAlert(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void raiseSixthFault() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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

    public static void reportClockCheck() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_adczmk10_activity_zevegb1);
    }


    public void openFirstScreen() {
        Intent intent = new Intent(SecondScreenActivity.this, FirstScreenActivity.class);
        startActivity(intent);
    }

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
}
