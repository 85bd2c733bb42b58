package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class ThirdScreenActivity extends Activity {
    public static void showGreeting(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date currentWhen() { return new Date(); }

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

    public static void idleTick() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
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

    public static Date currentSnapshot() { return new Date(); }

    public static void showCaption(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void showLabel(String[] x) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date currentReading() { return new Date(); }


    public void openSecondScreen() {
        Intent intent = new Intent(ThirdScreenActivity.this, SecondScreenActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_adczmk10_activity_znlozc2);
    }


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

    public static void reportStamp() {
        int i;
        for (i = 0; i < 10; i++) {

        }
    }
}
