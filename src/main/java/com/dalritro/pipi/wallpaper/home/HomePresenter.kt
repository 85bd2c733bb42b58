/*
 * Turns the home and browsing screens' data requests into EventSender calls and hands the parsed
 * answers back to whichever view interfaces are registered. Most load methods build a JSONObject
 * of parameters, start a request on a fresh EventSender and pass an anonymous JsonCallback. On
 * success the callback reads one string field of the answer with optString, parses it with
 * GsonUtils into a bean or bean list, and calls the matching view; on failure it calls showError
 * instead. Views should be registered first, through attachView or the bind methods, because most
 * callbacks reach their view through a safe call on a nullable field and do nothing when it is
 * null. The view fields are the only state shared between requests.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.HomeItemBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.Callback3
import unnamed.CategoryView
import unnamed.DayRecommendView
import unnamed.EventSender
import unnamed.GravityCallback
import unnamed.HomeView
import unnamed.PopularView
import unnamed.GenderDialogContract.JsonCallback
import unnamed.SectionView
import unnamed.StringDecoder
import unnamed.SuggestView
import unnamed.TagGroupView2
import unnamed.TopicView
import unnamed.UserInfoView
import unnamed.UserManager
import unnamed.WallPaperListView
import unnamed.WallPaperListView4

/**
 * Holds one general view plus one nullable slot for each result interface, and each load method
 * only reaches a screen through the slot its result belongs to. Passing a view to the constructor
 * sets only the general view and leaves every typed slot null; only attachView or the bind methods
 * fill those slots.
 */
class HomePresenter(var view: Callback3? = null) {

    var topicView: TopicView? = null
    var dayRecommendView: DayRecommendView? = null
    var wallPaperListView: WallPaperListView? = null
    var userInfoView: UserInfoView? = null
    var sectionView: SectionView? = null
    var wallPaperListView4: WallPaperListView4? = null
    var tagGroupView: TagGroupView2? = null
    var gravityView: GravityCallback? = null
    var popularView: PopularView? = null

    /** Hands this presenter's results to the screen: as [view], and as each view type the screen is. */
    fun attachView(view: Callback3) {
        // One screen may implement several of these interfaces, so each check is independent
        // rather than an else-if chain: a screen that is both a TopicView and a PopularView fills
        // both slots. Slots for interfaces the new screen does not implement keep their previous
        // value and are not cleared.
        this.view = view
        if (view is TopicView) topicView = view
        if (view is DayRecommendView) dayRecommendView = view
        if (view is WallPaperListView) wallPaperListView = view
        if (view is UserInfoView) userInfoView = view
        if (view is SectionView) sectionView = view
        if (view is WallPaperListView4) wallPaperListView4 = view
        if (view is TagGroupView2) tagGroupView = view
        if (view is GravityCallback) gravityView = view
        if (view is PopularView) popularView = view
    }

    /** Asks the server for the user's state again; the VIP state callbacks of [UserManager] get the answer. */
    fun refreshVipStatus() = UserManager.refreshUserState()

    /**
     * Each bind method replaces only its own slot and leaves the general view alone, and the most
     * recent call wins. A bind made after attachView overrides what attachView set, and a later
     * attachView overwrites the slot again if the screen implements that interface. Passing null
     * stops that kind of result from reaching any screen.
     */
    fun bindTopicView(topicView: TopicView?) {
        this.topicView = topicView
    }

    fun bindDayRecommendView(dayRecommendView: DayRecommendView) {
        this.dayRecommendView = dayRecommendView
    }

    fun bindWallPaperListView(wallPaperListView: WallPaperListView?) {
        this.wallPaperListView = wallPaperListView
    }

    fun bindUserInfoView(userInfoView: UserInfoView) {
        this.userInfoView = userInfoView
    }

    fun bindSectionView(sectionView: SectionView?) {
        this.sectionView = sectionView
    }

    fun bindWallPaperListView4(wallPaperListView4: WallPaperListView4?) {
        this.wallPaperListView4 = wallPaperListView4
    }

    fun bindTagGroupView(tagGroupView: TagGroupView2?) {
        this.tagGroupView = tagGroupView
    }

    fun bindGravityView(gravityView: GravityCallback) {
        this.gravityView = gravityView
    }

    fun bindPopularView(popularView: PopularView) {
        this.popularView = popularView
    }

    /**
     * @param [id] Int
     * @param [type] Int
     */
    fun logout(id: Int, type: Int) {
        // Sends id and type in that order. Success notifies the general view as a SuggestView, and
        // failure reports through showError on the same view.
        EventSender().sendLogoutData(JSONObject().apply {
            put(StringDecoder.decode(""),id)
            put(StringDecoder.decode(""),type)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                (view as SuggestView).onConcernChanged()
            }

            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

        })
    }

    /**
     * @param [content] String
     * @param [type] Int
     */
    fun postSuggest(content:String, type: Int = 0){
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""),content)
            put(StringDecoder.decode(""),type)
        }
        // Unlike most callbacks here, the success path checks the view's type and posts
        // onSubmitSuccess through runOnMainThread, so the screen update runs on the main thread.
        // The failure path calls showError directly.
        EventSender().sendSessionData(jsonObject, object : JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                if (view is SuggestView){
                    runOnMainThread {
                        (view as SuggestView).onSubmitSuccess()
                    }
                }
            }

            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

        })
    }

    /**
     * @param [gender] Int
     * @param [page] Int
     * @param [pageSize] Int
     */
    fun loadTagGroups(gender: Int, page: Int, pageSize: Int = 0) {
        // pageSize defaults to 0, and that zero is sent as is, together with gender and page.
        EventSender().sendUpdateData(JSONObject().apply {
            put(StringDecoder.decode(""),gender)
            put(StringDecoder.decode(""),page)
            put(StringDecoder.decode(""),pageSize)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                // optString yields an empty string when the key is missing, and a null result or
                // parse falls back to an empty list, so showTagGroups always receives a non-null
                // list.
                val tagGroups: ArrayList<TagGroupBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(TagGroupBean::class.java))
                }
                tagGroupView?.showTagGroups(tagGroups ?: ArrayList())
            }

            override fun onFailure(result: JSONObject?) {
                tagGroupView?.showError()
            }

        })
    }

    /**
     * Flattens home items into wallpapers for one page. Each item's data gets belongPage set to
     * pageIndex and a type derived from the item type: 0 stays 0, 1 becomes 5, 2 becomes 6, and
     * any other value leaves data.type untouched. Items whose data is null are skipped, so the
     * result can be shorter than the input. For example, on page 3 the items of type 1, type 7 and
     * one with null data give two wallpapers, with types 5 and unchanged, both with belongPage 3.
     * The beans are changed in place, and the same data objects are returned.
     */
    private fun  toWallPapers(result: ArrayList<HomeItemBean>,pageIndex:Int):ArrayList<WallPaperBean>{
        val wallPapers = ArrayList<WallPaperBean>()
        result.forEach {
            it.data?.belongPage = pageIndex
            when(it.type){
                0->{
                    it.data?.type = 0
                }
                1->{
                    it.data?.type = 5
                }
                2->{
                    it.data?.type = 6
                }
            }
            it.data?.let { itWallPaper -> wallPapers.add(itWallPaper) }
        }
        return wallPapers
    }

    /**
     * Takes no parameters. One string field of the answer is parsed into a single UserInfoBean and
     * handed to userInfoView.
     */
    fun loadUserInfo() {
        EventSender().sendExitEvent(object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val userInfo = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), UserInfoBean::class.java)
                }
                userInfoView?.showUserInfo(userInfo!!)
            }

            override fun onFailure(result: JSONObject?) {
                userInfoView?.showError()
            }

        })
    }

    fun loadGravities( id: Int) {
        val params = JSONObject().apply {
            put(StringDecoder.decode(""),id)
            // Every request carries the id and a fixed second value of 21.
            put(StringDecoder.decode(""),21)
        }
        EventSender().sendHelpData(params,object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val gravities: ArrayList<GravityBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(GravityBean::class.java))
                }
                gravityView?.onGravitiesLoaded(gravities ?: ArrayList())
            }

            override fun onFailure(result: JSONObject?) {
                gravityView?.showError()
            }

        })
    }

    /**
     * @param [id] Int
     */
    fun loadDayRecommend(id: Int){
        // Sends only the id. The reply is parsed as one DayRecommendListBean, not as a list.
        val params = JSONObject().apply {
            put(StringDecoder.decode(""),id)
        }
        EventSender().sendTrackData(params, object : JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                val dayRecommendList = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), DayRecommendListBean::class.java)
                }
                dayRecommendView?.showDayRecommend(dayRecommendList!!)
            }

            override fun onFailure(result: JSONObject?) {

                dayRecommendView?.showError()
            }

        })
    }

    /**
     * @param [topicId] Int
     * @param [pageIndex] Int
     * @param [pageSize] Int
     * @param [sort] Int
     */
    fun loadTopicWallPapers(
        topicId: Int,
        pageIndex: Int,
        pageSize: Int = 26,
        sort: Int = 0
    ) {
        // pageSize defaults to 26 and sort to 0. The JSON is filled as topicId, pageSize,
        // pageIndex, sort, which is not the order of the method's parameters.
        val params = JSONObject().apply {
            put(StringDecoder.decode(""),topicId)
            put(StringDecoder.decode(""),pageSize)
            put(StringDecoder.decode(""),pageIndex)
            put(StringDecoder.decode(""),sort)
        }
        EventSender().sendSearchData(params,object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val topic = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), TopicWallPaperBean::class.java)
                }
                topicView?.onTopicLoaded(topic!!)
            }

            override fun onFailure(result: JSONObject?) {
                topicView?.showError()
            }

        })
    }

    /**
     * The page index is used twice: once as a request parameter, and once by toWallPapers to
     * record on every returned wallpaper the page it came from.
     */
    fun loadHomeWallPapers(gender: Int, pageIndex: Int,pageSize: Int = 10,type: Int = 0,category_gif:String?="") {
        EventSender().sendNoticeData(JSONObject().apply {
            put(StringDecoder.decode(""),gender)
            put(StringDecoder.decode(""),pageIndex)
            put(StringDecoder.decode(""),pageSize)
            put(StringDecoder.decode(""),type)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val homeItems: ArrayList<HomeItemBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(HomeItemBean::class.java))
                }
                // Only a general view that is a HomeView gets the wallpapers; any other view
                // leaves the result unused.
                if (view is HomeView){
                    (view as HomeView).onDataLoaded(toWallPapers(homeItems!!,pageIndex))
                }
            }

            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

        })
    }

    /**
     * Parses the same way as loadTagGroups, but the list goes to showMoreTagGroups instead of
     * showTagGroups, and the request carries only type.
     */
    fun loadTagGroupsByType(type: Int = 0) {
        EventSender().sendFeedbackData(JSONObject().apply {
            put(StringDecoder.decode(""),type)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val tagGroups: ArrayList<TagGroupBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(TagGroupBean::class.java))
                }
                tagGroupView?.showMoreTagGroups(tagGroups ?: ArrayList())
            }

            override fun onFailure(result: JSONObject?) {
                tagGroupView?.showError()
            }

        })
    }

    /**
     * @param [type] Int
     */
    fun loadCategories(type: Int = 0) {
        // type is passed directly to sendLevelEvent rather than wrapped in a JSONObject.
        EventSender().sendLevelEvent(type,object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val categories: ArrayList<CategoryBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(CategoryBean::class.java))
                }
                // Categories reach the screen only when the general view is a CategoryView. A
                // missing list becomes an empty one.
                if (view is CategoryView){
                    (view as CategoryView).showCategories(categories ?: ArrayList())
                }
            }

            override fun onFailure(result: JSONObject?) {
                view?.showError()
            }

        })
    }

    /**
     * @param [subId] Int
     * @param [pageSize] Int
     * @param [pageIndex] Int
     */
    fun loadWallPapers(subId: Int, pageSize: Int =10, pageIndex: Int = 0) {
        // With the defaults, the request asks for 10 items from page 0. A null reply gives
        // wallPaperListView an empty list.
        EventSender().sendErrorData(JSONObject().apply {
            put(StringDecoder.decode(""),subId)
            put(StringDecoder.decode(""),pageSize)
            put(StringDecoder.decode(""),pageIndex)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val wallPapers: ArrayList<WallPaperBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                }
                wallPaperListView?.onDataLoaded(wallPapers ?: ArrayList())
            }

            override fun onFailure(result: JSONObject?) {
                wallPaperListView?.showError()
            }

        })
    }

    /**
     * Takes no parameters. The answer is parsed as one HomeDayRecommendInfo and, when the general
     * view is a HomeView, delivered through runOnMainThread. Only this method and postSuggest
     * switch to the main thread before calling the screen.
     */
    fun postRecommendInfo4HomeHeader() {
        EventSender().sendCancelEvent(object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val response = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), HomeDayRecommendInfo::class.java)
                }
                if (view is HomeView){
                    runOnMainThread {
                        (view as HomeView).onDayRecommend(response!!)
                    }

                }
            }

            override fun onFailure(result: JSONObject?) {

                view?.showError()
            }

        })
    }

    /**
     * Always sends a single parameter fixed at 0. The reply is one PopularRecommendBean, which
     * goes to popularView.
     */
    fun loadPopular() {
            EventSender().sendOrderData(JSONObject().apply {
                put(StringDecoder.decode(""),0)
            },object : JsonCallback{
                override fun onSuccess(result: JSONObject?) {
                    val popular = result?.let {
                        GsonUtils.fromJson(it.optString(StringDecoder.decode("")), PopularRecommendBean::class.java)
                    }
                    popularView?.onPopularLoaded(popular!!)
                }

                override fun onFailure(result: JSONObject?) {
                    popularView?.showError()
                }

            })
    }


    /**
     * Builds the same id, pageSize, page request as loadWallPapers, but sends it through
     * sendMessageData and reports to wallPaperListView4 via onLoadSuccess rather than to
     * wallPaperListView.
     */
    fun loadWallPaperList(id: Int, pageSize: Int = 10, page: Int = 0) {
        EventSender().sendMessageData(JSONObject().apply {
            put(StringDecoder.decode(""),id)
            put(StringDecoder.decode(""),pageSize)
            put(StringDecoder.decode(""),page)
        },object : JsonCallback{
            override fun onSuccess(result: JSONObject?) {
                val wallPapers: ArrayList<WallPaperBean>? = result?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
                }
                wallPaperListView4?.onLoadSuccess(wallPapers!!)
            }

            override fun onFailure(result: JSONObject?) {
                wallPaperListView4?.showError()
            }
        })
    }

}
