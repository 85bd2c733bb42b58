package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.nextscreens.FourthScreenActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class ThirdScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_gogkmf5_activity_ptegja0);
    }
    
    public void openNextScreen() {
        Intent intent = new Intent(this, FourthScreenActivity.class);
        startActivity(intent);
    }
    public static void pauseFinal() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void logStartup(String[] args) {
    String log = StringDecoder.decode("");

    System.out.println(log);
}

    public static void throwWrappedC() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static void compareClockA() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseAlt() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockD() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseLong() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseShort() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseMedium() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void pauseEnd() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockC() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void throwWrappedB() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static void compareClockB() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void pauseExtra() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static Date getCurrentDate() {
    Date current = new Date();

    return current;
}

    public static void pauseLast() {
    for (int pause = 0; pause < 10; pause++) {
    }
}

    public static void compareClockF() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void compareClockE() {
    long t0 = System.currentTimeMillis();

    if (System.currentTimeMillis() < t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else if (System.currentTimeMillis() == t0) {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    } else {
        String note = "";
        System.out.println(StringDecoder.decode(note));
    }
}

    public static void throwWrappedAlt() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}

    public static void throwWrapped() {
    try {
        String reason = "";
    
        throw new Exception(StringDecoder.decode(reason));
    } catch (Exception ex) {
        throw new RuntimeException(ex);
    }
}
    
}
