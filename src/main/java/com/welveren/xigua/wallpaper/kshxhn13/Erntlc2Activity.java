package com.welveren.xigua.wallpaper.kshxhn13;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class Erntlc2Activity extends Activity {
}
