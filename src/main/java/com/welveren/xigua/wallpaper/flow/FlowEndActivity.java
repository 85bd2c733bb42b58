package com.welveren.xigua.wallpaper.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.nextflow.NextFlowActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class FlowEndActivity extends Activity
{   
	public static void raiseWrapped() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static Date currentDate() {
     return new Date();
}

	public static void checkClockOrder() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
	public static void checkClockDrift() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static void printArgs(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
	public static void checkClockJitter() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static Date makeTimestamp() {
     return new Date();
}

public static void failFast() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public static void checkClockRange() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static void echoArgs(String[] args) {
        System.out.println(StringDecoder.decode(""));
}
public static void rethrowError() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public static void checkClockTicks() { long clockCurrent = System.currentTimeMillis(); if (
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

	public static void checkClockDelta() { long clockCurrent = System.currentTimeMillis(); if (
   System.currentTimeMillis() < clockCurrent) {
      System.out.println(StringDecoder.decode("")); 
   } else if (System.currentTimeMillis() == clockCurrent) {
    System.out.println(StringDecoder.decode("")); 
   } else {
    System.out.println(StringDecoder.decode("")); 
   }
}
public static void abortWithError() {
    try {
        throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
	public static void checkClockSpan() { long clockCurrent = System.currentTimeMillis(); if (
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

public static Date currentTimestamp() {
     return new Date();
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_ldnmcp15_activity_swxwaa0);
}
	public void openNextFlowScreen() {
			Intent intent = new Intent(this, NextFlowActivity.class);
			startActivity(intent);
	}
	
		public static void spinOnce() {
	for (int loopCounter = 0; loopCounter < 10; loopCounter++ ) {	
	}
}
	
	public static void idleWait() {
		for (int loopCounter = 0; loopCounter < 10;
				loopCounter += 1) {
		}
	}
}
