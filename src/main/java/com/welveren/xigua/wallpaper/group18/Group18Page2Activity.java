package com.welveren.xigua.wallpaper.group18;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class Group18Page2Activity extends Activity {
}
