package unnamed

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/** A VIP tab: shows the products its presenter loaded. */
interface VipView {
    fun onProductsLoaded(itemList: ArrayList<VipProductBean>)

    fun onPageSelected(position: Int) {}
}
