/*
 * Sends three kinds of request through EventSender and hands the parsed results to whichever
 * listener was attached last. Each callback reads one string field from the JSON reply and parses
 * it with GsonUtils into a list of beans or a single bean. It then reports to the wallpaper or
 * search listener. Listeners are optional; with none attached, results are dropped silently.
 * Callbacks read the listener field when the reply arrives, so a listener attached in the meantime
 * receives it.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

import org.json.JSONObject

class WallPaperLoader {

    private var wallPaperListener: WallPaperListener? = null
    private var searchListener: SearchDataView? = null

    fun attachWallPaperListener(listener: WallPaperListener) {
        wallPaperListener = listener
    }

    fun attachSearchListener(listener: SearchDataView) {
        searchListener = listener
    }

    /**
     * gold_min defaults to 10 and gold_max to 0; both go into the request unchanged.
     */
    fun loadWallPapers(keywords: String, gender: Int, gold_min: Int = 10, gold_max: Int = 0) {
        val params = JSONObject()
        params.put(StringDecryptor.decode(""), keywords)
        params.put(StringDecryptor.decode(""), gender)
        params.put(StringDecryptor.decode(""), gold_min)
        params.put(StringDecryptor.decode(""), gold_max)
        EventSender().sendCheckoutData(params, object :
            GenderDialogContract.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val result = json?.let {

                    val info = json.optString(StringDecryptor.decode(""))
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        info, GsonUtils.getListType(
                            WallPaperBean::class.java
                        )
                    )
                }
                // When the reply or the parsed list is null, nothing is reported; only onError
                // tells the listener, with code 0.
                if (result != null) {
                    wallPaperListener?.onDataLoaded(result, keywords)
                }
            }

            override fun onError(json: JSONObject?) {
                wallPaperListener?.onLoadError(0)
            }
        })
    }

    fun loadSearchGuesses() {
        EventSender()
            .sendShareEvent(object : GenderDialogContract.JsonCallback {
                override fun onError(json: JSONObject?) {
                    searchListener?.onGuessWordsLoaded(null)
                }

                override fun onSuccess(json: JSONObject?) {
                    val data = json?.let {

                        val info = json.optString(StringDecryptor.decode(""))
                        GsonUtils.fromJson<SearchGuessParentBean>(
                            info,
                            SearchGuessParentBean::class.java
                        )
                    }

                    // Unlike the other loaders, this one passes null on, so onGuessWordsLoaded
                    // must accept null both for a null reply and for onError.
                    searchListener?.onGuessWordsLoaded(data)
                }
            })
    }

    /**
     * rows defaults to 4 and gender to 0; all three values go into the request.
     */
    fun loadTagGroups(offset: Int, rows: Int = 4, gender: Int = 0) {
        val params = JSONObject()
        params.put(StringDecryptor.decode(""), gender)
        params.put(StringDecryptor.decode(""), offset)
        params.put(StringDecryptor.decode(""), rows)
        EventSender()
            .sendProfileData(params, object : GenderDialogContract.JsonCallback {
                override fun onSuccess(json: JSONObject?) {
                    val result = json?.let {
                        val info = json.optString(StringDecryptor.decode(""))
                        GsonUtils.fromJson<ArrayList<TagGroupBean>>(
                            info, GsonUtils.getListType(
                                TagGroupBean::class.java
                            )
                        )
                    }
                    // Both a null result and onError end in onStateChanged(0), so the listener
                    // cannot tell them apart.
                    if (result != null) {
                        searchListener?.onWallpapersLoaded(result)
                    } else {
                        searchListener?.onStateChanged(0)
                    }
                }


                override fun onError(json: JSONObject?) {
                    searchListener?.onStateChanged(0)
                }
            })
    }

}
