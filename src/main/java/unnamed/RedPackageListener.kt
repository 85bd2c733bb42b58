package unnamed

import com.dalritro.pipi.wallpaper.main.bean.RedPackage

interface RedPackageListener : Callback3 {

    fun onRedPackage(redPackage: RedPackage?)
}
