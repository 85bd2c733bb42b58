package com.welveren.xigua.wallpaper.iobqjs18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Vnbkqc2Activity extends Activity {
    public static void throwRuntimeFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockDrift() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date getBuildDate() {
        return new Date();
    }

    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockSkew() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public void openDecoyScreen() {
        Intent intent = new Intent(this, Fpiyzb1Activity.class);
        startActivity(intent);
    }

    public static void checkClockJitter() {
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

    public static Date getLaunchDate() {
        return new Date();
    }

    public static void checkClockRollback() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockStall() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date getInstallDate() {
        return new Date();
    }

    public static void printWarning(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date getSessionDate() {
        return new Date();
    }

    public static void throwAbortError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static void throwFatalError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static Date getExpiryDate() {
        return new Date();
    }

    public static void throwInternalError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iobqjs18_activity_vnbkqc2);
    }

    public static void spinDelay() {
        int idx = 0;
        while (idx < 10) {
            idx += 1;
        }
    }
}
