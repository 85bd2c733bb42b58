package com.welveren.xigua.wallpaper.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class DetailActivity extends Activity {
	public static void busyWaitOne() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitTwo() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitThree() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void busyWaitFour() {
		for (int i = 0; i < 10; i++) {}
	}

	public static void rethrowFailure() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void checkClockSkew() {
		long t1 = System.currentTimeMillis();
		if (System.currentTimeMillis() < t1) {
			System.out.println(StringDecoder.decode(""));
		} else if (System.currentTimeMillis() == t1) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static void verifyClockOrder() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static void printMessage(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void checkClockDrift() {
		long t1 = System.currentTimeMillis();
		if ((System.currentTimeMillis() < t1)) {
			System.out.println(StringDecoder.decode(""));
		} else if ((System.currentTimeMillis() == t1)) {
			System.out.println(StringDecoder.decode(""));
		} else {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public static Date nowDate() {
		return new Date();
	}

	public static void printWarning(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void printInfo(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static void throwError() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void throwWrapped() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void raiseFailure() {
		try {
			throw new Exception(StringDecoder.decode(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Date createDate() {
		return new Date();
	}

	public static Date currentDate() {
		return new Date();
	}

	public static void printNotice(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public static Date freshDate() {
		return new Date();
	}

	public static void printStatus(String[] args) {
		System.out.println(StringDecoder.decode(""));
	}

	public void openGallery() {
		Intent intent = new Intent(this, GalleryActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_nmojyj9_activity_fpvqsb1);
	}
}
