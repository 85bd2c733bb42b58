package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import org.json.JSONObject

/** The presenter of the main screen: asks the server for the red package on offer and hands it to the screen. */
class MainPresenter {

    private var view: RedPackageListener? = null

    fun attachView(view: RedPackageListener) {
        this.view = view
        loadRedPackage()
    }

    private fun loadRedPackage() {
        EventSender().sendNamedData(JSONObject(), METHOD, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val redPackage = try {
                    GsonUtils.fromJson(json?.optString(StringDecoder.decode("")), RedPackage::class.java)
                } catch (e: Exception) {
                    null
                }
                view?.onRedPackage(redPackage)
            }

            override fun onFailure(json: JSONObject?) {
                view?.onRequestError(0)
            }
        })
    }

    private companion object {
        /** The named request of the server that answers the red package. */
        const val METHOD = "redPackage"
    }
}
