package com.welveren.xigua.wallpaper.group2;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class Group2Page0Activity extends Activity {
}
