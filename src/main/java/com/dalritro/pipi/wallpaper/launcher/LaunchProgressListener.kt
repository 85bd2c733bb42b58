package com.dalritro.pipi.wallpaper.launcher

import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar

/** The splash progress reached its end (while the launch still goes on): [onRepeat]. */
abstract class LaunchProgressListener : LaunchProgressBar.OnProgressCompleteListener {

    override fun onComplete() = onRepeat()

    open fun onRepeat() {}
}
