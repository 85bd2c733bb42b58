package com.welveren.xigua.wallpaper.iobqjs18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Fpiyzb1Activity extends Activity {
    public static void checkClockTick() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockDrift() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockJitter() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date getTimestamp() {
        return new Date();
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockSkew() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static void checkClockStall() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockRollback() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void throwRuntimeFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static Date getStartDate() {
        return new Date();
    }

    public static Date getExpiryDate() {
        return new Date();
    }

    public static Date getFallbackDate() {
        return new Date();
    }

    public void openNextScreen() {
        Intent intent = new Intent(this, Mkuiaa0Activity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iobqjs18_activity_fpiyzb1);
    }

    public static void spinDelay() {
        int idx = 0;
        while (idx < 10) {
            idx += 1;
        }
    }

    public static void idleWait() {
        int count = 0;
        while (count < 10) {
            count += 1;
        }
    }

    public static void pauseBriefly() {
        int i = 0;
        while (i < 10) {
            i += 1;
        }
    }
}
