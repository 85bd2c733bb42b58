package com.welveren.xigua.wallpaper.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class FlowMiddleActivity extends Activity
{   
	public static void failOnStart() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void failOnResume() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void printPayload(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
	public static void checkClockStep() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static void failOnStop() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void dumpArgs(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static Date createStamp() {
     return new Date();
}

public static Date createDate() {
     return new Date();
}

public static void printHeader(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static void printFooter(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
	public static void checkClockWindow() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
	public static void checkClockGap() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static Date newDate() {
     return new Date();
}

public static Date currentDateTime() {
     return new Date();
}

public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static void failOnDestroy() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public void openFlowEndScreen() {
			Intent intent = new Intent(this, FlowEndActivity.class);
			startActivity(intent);
	}
	
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_ldnmcp15_activity_yurnub1);
}
		public static void spinLoop() {
		for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
		}
	}
	
	public static void idleLoop() {
	for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
	}
	}
	
	public static void countLoop() {
	for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
	}
	}
	
	public static void emptyLoop() {
	for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
	}
	}
}
