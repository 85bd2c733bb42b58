package com.welveren.xigua.wallpaper.pages;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class ViewerActivity extends Activity {
}
