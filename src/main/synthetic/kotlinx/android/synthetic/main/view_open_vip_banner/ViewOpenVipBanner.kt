// Views of layout/view_open_vip_banner.xml by id, as the Kotlin Android Extensions plug-in gave them.
package kotlinx.android.synthetic.main.view_open_vip_banner

import com.dalritro.pipi.wallpaper.R

val android.app.Activity.openVipBanner: com.youth.banner.Banner<com.dalritro.pipi.wallpaper.vip.OpenVipBannerItemBean, com.dalritro.pipi.wallpaper.vip.VipBannerAdapter>
    get() = findViewById(R.id.openVipBanner)
