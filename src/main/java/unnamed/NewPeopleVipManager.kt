package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import org.json.JSONObject

/**
 * The free VIP offer for new users: its state comes from the server; whether the offer dialog and the granted
 * notice were shown is kept in SharedPreferences, so each shows once.
 */
object NewPeopleVipManager {

    /** The named request of the server that answers the offer. */
    private const val METHOD = "newPeopleVip"
    private const val KEY_OFFER_SHOWN = "new_people_vip_offer_shown"
    private const val KEY_GAIN_SHOWN = "new_people_vip_gain_shown"

    private var bean: NewPeopleVipBean? = null

    interface NewPeopleVipCallback {
        fun onSuccess(bean: Any)
        fun onFailure()
    }

    fun currentBean(): NewPeopleVipBean? = bean

    /** Asks the server for the offer; the callback gets the [NewPeopleVipBean]. */
    fun fetch(callback: NewPeopleVipCallback) {
        EventSender().sendNamedData(JSONObject(), METHOD, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val result = try {
                    GsonUtils.fromJson(json?.optString(StringDecoder.decode("")), NewPeopleVipBean::class.java)
                } catch (e: Exception) {
                    null
                }
                if (result == null) {
                    callback.onFailure()
                } else {
                    bean = result
                    callback.onSuccess(result)
                }
            }

            override fun onFailure(json: JSONObject?) {
                callback.onFailure()
            }
        })
    }

    /** The offer dialog is being shown. */
    fun prepare() = SPUtils.getInstance().put(KEY_OFFER_SHOWN, true)

    fun isNewPeopleVipClaimed(): Boolean = SPUtils.getInstance().getBoolean(KEY_OFFER_SHOWN, false)

    /** The granted notice is being shown. */
    fun consume() = SPUtils.getInstance().put(KEY_GAIN_SHOWN, true)

    fun isNewBoyVipClaimed(): Boolean = SPUtils.getInstance().getBoolean(KEY_GAIN_SHOWN, false)
}
