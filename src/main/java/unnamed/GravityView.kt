package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** The gravity wallpaper grid: the presenter's gravity results under the grid's names. */
interface GravityView : GravityCallback {
    fun onDataLoaded(data: ArrayList<GravityBean>)

    fun onLoadFailed(code: Int)

    override fun onGravitiesLoaded(gravities: ArrayList<GravityBean>) = onDataLoaded(gravities)

    override fun showError() = onLoadFailed(0)
}
