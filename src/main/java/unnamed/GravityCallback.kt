/*
 * Callback that receives the loaded list of GravityBean items, extending Callback3.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.util.ArrayList

interface GravityCallback : Callback3{
    fun onGravitiesLoaded(gravities: ArrayList<GravityBean>)
}
