package com.welveren.xigua.wallpaper.iobqjs18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.ptzigr17.Vffqsc2Activity;

import java.util.Date;

import unnamed.StringDecoder;

public class Mkuiaa0Activity extends Activity {
    public static Date getBuildDate() {
        return new Date();
    }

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

    public static void checkClockSkew() {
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

    public static Date getLaunchDate() {
        return new Date();
    }

    public static Date getSessionDate() {
        return new Date();
    }

    public static Date getInstallDate() {
        return new Date();
    }

    public static void throwWrappedError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static Date getUpdateDate() {
        return new Date();
    }

    public static void throwRuntimeFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception wrapped) {
            throw new RuntimeException(wrapped);
        }
    }

    public static Date getCheckDate() {
        return new Date();
    }

    public static void checkClockRollback() {
        long tsOne = System.currentTimeMillis();
        if (System.currentTimeMillis() < tsOne) System.out.println(StringDecoder.decode(""));
        else if (System.currentTimeMillis() == tsOne) System.out.println(StringDecoder.decode(""));
        else System.out.println(StringDecoder.decode(""));
    }

    public static Date getRenewDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_iobqjs18_activity_mkuiaa0);
    }

    public void openRelayScreen() {
        Intent intent = new Intent(this, Vffqsc2Activity.class);
        startActivity(intent);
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

    public static void waitLoop() {
        int n = 0;
        while (n < 10) {
            n += 1;
        }
    }

    public static void stallLoop() {
        int k = 0;
        while (k < 10) {
            k += 1;
        }
    }

    public static void yieldBriefly() {
        int j = 0;
        while (j < 10) {
            j += 1;
        }
    }
}
