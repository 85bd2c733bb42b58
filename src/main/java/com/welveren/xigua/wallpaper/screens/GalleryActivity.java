/*
 * Shows a screen built from one layout resource in onCreate and, through openViewer, starts
 * ViewerActivity. The static helpers share no state and read none of their arguments: some run an
 * empty ten-pass loop, some print one of three decoded messages chosen by comparing clock reads,
 * two throw a RuntimeException around a checked Exception, and the rest return a new Date for the
 * current time.
 */
package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.pages.ViewerActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class GalleryActivity extends Activity {
	public static void spinFirst() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinSecond() {
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * Wrapping the checked Exception spares callers a throws clause; they get a RuntimeException
	 * whose cause carries the decoded message.
	 */
	public static void failWithError() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void spinFourth() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinFifth() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void spinThird() {
		for (int i = 0; i < 10; i++) {}
	}

	/**
	 * Each condition reads the clock again, so t1 is compared with two different later reads: with
	 * t1 at 100, a first test read of 100 and a second test read of 101 skip both earlier branches
	 * and print the third message.
	 */
	public static void verifyClockDrift() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static void compareClockTimes() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static void checkClockSkew() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static void checkClockOrder() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	/**
	 * The args array is never read, so null, empty or filled input prints the same line.
	 */
	public static void printHint(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void printNotice(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void validateClock() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	/**
	 * Each call builds a separate Date holding the current time to the millisecond.
	 */
	public static Date systemDate() {
		return new Date();
	}

	public static void abortRun() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Date snapshotDate() {
		return new Date();
	}

	public static Date generateDate() {
		return new Date();
	}

	public static Date currentTimestamp() {
		return new Date();
	}

	public static Date todayDate() {
		return new Date();
	}

	public static Date makeDate() {
		return new Date();
	}

	/**
	 * The intent names its target class directly, with this activity as its context.
	 */
	public void openViewer() {
		Intent intent = new Intent(this, ViewerActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass call here; setContentView then inflates the layout so
		// its views exist for later lookups.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_nmojyj9_activity_kvagda0);
	}
}
