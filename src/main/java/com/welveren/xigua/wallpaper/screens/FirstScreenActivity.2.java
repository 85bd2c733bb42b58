package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class FirstScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gogkmf5_activity_obykyc2);
    }
    
    public void openNextScreen() {
        Intent intent = new Intent(this, SecondScreenActivity.class);
        startActivity(intent);
    }
    public static void throwWrapped() {
    try {
        String info = "";
    
        throw new Exception(StringDecoder.decode(info));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static Date getClockTime() {
    Date report = new Date();

    return report;
}

    public static void compareClockB() {
    long start = System.currentTimeMillis();

    if (System.currentTimeMillis() < start) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == start) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseShort() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static Date getTodayDate() {
    Date today = new Date();

    return today;
}

    public static void pauseExtra() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseMedium() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static Date getTimestamp() {
    Date now = new Date();

    return now;
}

    public static void logFooter(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static Date getNowDate() {
    Date today = new Date();

    return today;
}

    public static Date getCurrentDate() {
    Date current = new Date();

    return current;
}

    public static void compareClockA() {
    long timeBefore = System.currentTimeMillis();

    if (System.currentTimeMillis() < timeBefore) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else if (System.currentTimeMillis() == timeBefore) {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    } else {
        String message = "";
        System.out.println(StringDecoder.decode(message));
    }
}

    public static void logDetails(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static Date getDateStamp() {
    Date stamp = new Date();

    return stamp;
}

    public static void logWarning(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void throwWrappedAlt() {
    try {
        String info = "";
    
        throw new Exception(StringDecoder.decode(info));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static Date getDateValue() {
    Date value = new Date();

    return value;
}

    public static void pauseLong() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseFinal() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void logErrorEntry(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}
    
}
