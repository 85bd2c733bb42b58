package com.welveren.xigua.wallpaper.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class FlowStartActivity extends Activity
{   
	public static void verifySystemClock() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static Date currentDate() {
     return new Date();
}

public static void printMessage(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static void throwWrapped() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public static void verifyClockOrder() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
	public static void checkClockMonotonic() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static Date createDate() {
     return new Date();
}

public static void failWithException() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static void logArgs(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static void raiseError() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public static void checkClockSkew() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static Date newTimestamp() {
     return new Date();
}

public static Date makeDate() {
     return new Date();
}

public static void showArgs(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
	public void openRouterScreen() {
			Intent intent = new Intent(this, FlowMiddleActivity.class);
			startActivity(intent);
	}
	
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_ldnmcp15_activity_jyieec2);
}
		public static void spinTenTimes() {
		for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
		}
	}
	
	public static void idleTenTimes() {
		for (int loopCounter = 0; loopCounter < 10;
				loopCounter++) {
		}
	}
	
	public static void busyWait() {
		for (int loopCounter = 0; loopCounter < 10;
				loopCounter++) {
		}
	}
	
	public static void pauseBriefly() {
		for (int loopCounter = 0; loopCounter < 10;
				loopCounter += 1) {
		}
	}
	
	public static void waitBriefly() {
		for (int loopCounter = 0; loopCounter < 10; loopCounter++) {	
		}
	}
	
	public static void sleepLoop() {
	for (int loopCounter = 0; loopCounter < 10; loopCounter++) {
	}
	}
}
