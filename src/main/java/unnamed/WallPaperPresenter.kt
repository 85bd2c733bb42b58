/*
 * Fetches wallpaper, tag-group and gravity lists and device info: each loader builds a JSONObject
 * of paging parameters, hands it to one EventSender method with a JsonCallback, and parses one
 * string field of the response with Gson into a bean list. The only shared state is the view,
 * typed as Callback3. Each success path checks for a narrower interface on that view and delivers
 * the list only if the view implements it; otherwise the result is dropped without notice.
 * Failures and, in most loaders, unparsable responses go to view.showError().
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.DeviceInfo
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

// 壁纸列表数据处理类
class WallPaperPresenter(var view: Callback3) {

    // 加载壁纸数据
    fun loadWallPapers(type: Int, page: Int, sort: Int = 0) {
        // 1发起网络请求
        // 2处理数据
        // 3显示数据
        val params = JSONObject()
        // The three keys carry type, page and sort in that order; sort defaults to 0 when the
        // caller omits it.
        params.put(StringDecoder.decode(""), type)
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), sort)
        // The callback runs whenever EventSender reports back, so a new EventSender is created per
        // call and nothing here is cached between calls.
        EventSender().sendGiftData(params, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                var wallPapers: ArrayList<WallPaperBean>? = null
                // A null response or a null Gson result leaves wallPapers null; optString yields a
                // string even when the field is absent, so parsing still runs.
                wallPapers = response?.let {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        it.optString(StringDecoder.decode(""))
                        , GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                // A null list counts as an error, but an empty list is passed on as a successful
                // load.
                if (wallPapers == null) {
                    view.showError()
                } else if (view is WallPaperListView2) {
                    (view as WallPaperListView2).onDataLoaded(wallPapers)
                }
            }

            // errorData is ignored; every failure becomes the same showError() call.
            override fun onFailure(errorData: JSONObject?) {
                view.showError()
            }
        })
    }

    //加载分类数据
    fun loadTagGroups(type: Int, page: Int, sort: Int = 0) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), type)
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), sort)
        // Same parameter layout as loadWallPapers, but sent through sendPurchaseData.
        EventSender().sendPurchaseData(params, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                var tagGroupBeans: ArrayList<TagGroupBean>? = null
                tagGroupBeans = response?.let {
                    GsonUtils.fromJson<ArrayList<TagGroupBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(TagGroupBean::class.java)
                    )
                }
                // Unlike the other loaders there is no null check here, so a null response reaches
                // onDataLoaded as null and showError() is not called.
                if (view is TagGroupView) {
                    (view as TagGroupView).onDataLoaded(tagGroupBeans)
                }
            }

            override fun onFailure(errorData: JSONObject?) {
                view.showError()
            }
        })
    }



   //加载GravityBeans
    fun loadGravityBeans(type: Int, page: Int, sort: Int = 0) {
        // Builds the same type, page and sort parameters as the two loaders above.
        val params = JSONObject()
        params.put(StringDecoder.decode(""), type)
        params.put(StringDecoder.decode(""), page)
        params.put(StringDecoder.decode(""), sort)
        EventSender().sendSignupData(params, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                var gravityBeans: ArrayList<GravityBean>? = null
                gravityBeans = response?.let {
                    GsonUtils.fromJson<ArrayList<GravityBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(GravityBean::class.java)
                    )
                }
                // The same null-means-error rule as loadWallPapers applies before delivering to a
                // GravityCallback view.
                if (gravityBeans == null) {
                    view.showError()
                } else if (view is GravityCallback) {
                    (view as GravityCallback).onGravitiesLoaded(gravityBeans)
                }
            }

            override fun onFailure(errorData: JSONObject?) {
                view.showError()
            }
        })

    }

    /**
     * pageSize defaults to 10 and page to 0, so a call with only type and label asks for the first
     * page of ten.
     */
    fun loadWallPapersByType(type: Int, label: String, pageSize: Int = 10, page: Int = 0) {
        // The label picks which request name goes to sendNamedData; the first matching branch
        // wins, and an unmatched label falls through to the else value.
        val methodName = when (label) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // 调用网络请求
        val params = JSONObject()
        // The keys here are type, pageSize and page; sort is not sent.
        params.put(StringDecoder.decode(""), type)
        params.put(StringDecoder.decode(""), pageSize)
        params.put(StringDecoder.decode(""), page)
        EventSender().sendNamedData(params, methodName, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                var wallPapers: ArrayList<WallPaperBean>? = null
                wallPapers = response?.let {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        it.optString(StringDecoder.decode(""))
                        , GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                if (wallPapers == null) {
                    view.showError()
                } else if (view is WallPaperListView3) {
                    (view as WallPaperListView3).onLoadSuccess(wallPapers)
                }
            }

            override fun onFailure(errorData: JSONObject?) {
                view.showError()
            }
        })
    }
    /**
     * The companion needs no view, so fetchDeviceInfo can be called without a presenter instance.
     */
    companion object {

        /**
         * 获取设备信息
         */
        fun fetchDeviceInfo(done: ((Boolean) -> Unit)? = null) {

            EventSender().sendResumeEvent(object : GenderDialogContract.JsonCallback {
                override fun onSuccess(response: JSONObject?) {
                    val info = response?.let {
                        GsonUtils.fromJson(
                            it.optString(StringDecoder.decode("")),
                            DeviceInfo::class.java
                        )
                    }
                    // The whole success path depends on userInfo; a missing info or userInfo skips
                    // saving and posting and reports false.
                    val userInfo = info?.userInfo
                    if (userInfo != null) {
                        // vipDoc is copied onto userInfo before saving, with an empty string when
                        // the response has none, so the stored user carries it too.
                        userInfo.vipDoc = info?.vipDoc ?: ""
                        UserManager.saveUserInfo(userInfo)
                        Tag.logWithTag(StringDecoder.decode("") + info)
                        val userInfoEvent = UserInfoEvent()
                        userInfoEvent.userInfo = userInfo
                        userInfoEvent.vipDoc = info?.vipDoc ?: ""
                        // Subscribers on the default EventBus receive the saved userInfo and
                        // vipDoc; posting happens before done is invoked.
                        EventBus.getDefault().post(userInfoEvent)
                    }
                    // done receives true only when userInfo was saved and posted.
                    done?.invoke(userInfo != null)
                }

                // On failure nothing is saved or posted; the optional done callback just gets
                // false.
                override fun onFailure(errorData: JSONObject?) {
                    done?.invoke(false)
                }
            })
        }
    }
}
