package com.welveren.xigua.wallpaper.nextscreens;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class FourthScreenActivity extends Activity {
}
