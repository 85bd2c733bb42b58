/*
 * Builds a screen from one layout resource in onCreate and, via openDetail, starts DetailActivity
 * from the same package. The static helpers share no state and read none of their arguments: they
 * run empty ten-pass loops, print one of three decoded messages by comparing clock reads, throw a
 * RuntimeException around a checked Exception, or return a new Date for the current time.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class OverviewActivity extends Activity {
	public static void throwWrapped() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every branch test reads the clock anew, so with t1 at 100, reads of 100 and then 101 skip
	 * both the backwards and the equality branch and print the third message.
	 */
	public static void checkClockTrend() {
		long t1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < t1) {
			System.out.println(StringDecoder.decode(""));
		} else if (System.currentTimeMillis() == t1) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static Date dateSnapshot() {
		return new Date();
	}

	public static void spinOne() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinTwo() {
		for (int i = 0; i < 10; i++) {}
	}

	public static Date currentInstant() {
		return new Date();
	}

	public static void detectClock() {
		long t1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < t1) {
			System.out.println(StringDecoder.decode(""));
		} else if (System.currentTimeMillis() == t1) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static Date nowStamp() {
		return new Date();
	}

	/**
	 * Callers receive an unchecked RuntimeException whose cause is the checked Exception and its
	 * decoded message.
	 */
	public static void raiseError() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void compareClock() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static Date renderDate() {
		return new Date();
	}

	public static void printAlert(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void throwFault() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Date dateFallback() {
		return new Date();
	}

	public static void spinThree() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinFour() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinFive() {
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * The args parameter is ignored, so any array, null included, prints the same line.
	 */
	public static void printLog(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void spinSix() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinSeven() {
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * DetailActivity needs no import because it shares this package.
	 */
	public void openDetail() {
		Intent intent = new Intent(this, DetailActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass call before the layout is set; after setContentView, the
		// layout's views can be found.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_nmojyj9_activity_ybqybc2);
	}
}
