package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject

/** Loads the VIP products of a tab from the server and hands them to the tab. */
class VipPresenter {
    private var view: VipView? = null

    fun attachView(view: VipView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /** [type]: which products the server should answer with (the same call as the open-VIP dialog's). */
    fun loadProducts(type: Int) {
        EventSender().sendTypedEvent(object : GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<VipProductBean>? = json?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(VipProductBean::class.java))
                }
                view?.onProductsLoaded(list ?: arrayListOf())
            }
        }, type)
    }
}
