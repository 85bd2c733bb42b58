package unnamed

import android.app.Application
import com.dalritro.pipi.wallpaper.base.ad.AdManager

/** Applies the app's start-up ad switch to the ad config manager; the server's ad config may change it later. */
object AdSdkManager {

    var config: AdConfig? = null
        private set

    fun init(application: Application, config: AdConfig) {
        this.config = config
        if (config.enabled) AdManager.enableAds() else AdManager.disableAds()
    }
}
