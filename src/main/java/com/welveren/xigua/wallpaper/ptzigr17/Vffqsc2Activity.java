package com.welveren.xigua.wallpaper.ptzigr17;

import android.app.Activity;

/** A screen that the first commit's chains open; it has no layout of its own. */
public class Vffqsc2Activity extends Activity {
}
