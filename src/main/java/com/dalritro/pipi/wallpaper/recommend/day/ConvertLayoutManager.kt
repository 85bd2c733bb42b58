package com.dalritro.pipi.wallpaper.recommend.day

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The wallpapers of one recommended day, side by side in a row that scrolls sideways. */
class ConvertLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false)
