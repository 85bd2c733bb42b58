package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

/**
 * The base of every screen contract: the presenters report a failed request through [showError]; each contract
 * hands it on to the error method its screens implement.
 */
interface Callback3 {
    fun showError() = onRequestFailed(0)

    fun onRequestFailed(code: Int) {}

    fun onRequestError(code: Int) {}
}

/** The wallpaper grid of one home category. */
interface HomeView : Callback3 {
    fun onDataLoaded(data: ArrayList<WallPaperBean>)

    /** Ends a refresh or a load-more that brought nothing. */
    fun onLoadMoreComplete(vipStatus: Int)

    fun onDayRecommend(info: HomeDayRecommendInfo)

    override fun showError() = onLoadMoreComplete(0)
}

/** The category tabs of the home screen. */
interface CategoryView : Callback3 {
    fun showCategories(list: ArrayList<CategoryBean>)

    fun showNoNet(code: Int)

    override fun showError() = showNoNet(0)
}

/** The hot subjects, each a strip of wallpapers. */
interface TagGroupView2 : Callback3 {
    fun showTagGroups(tagGroups: ArrayList<TagGroupBean>)

    fun showMoreTagGroups(tagGroups: ArrayList<TagGroupBean>)

    fun onError(code: Int)

    override fun showError() = onError(0)
}

/** The subjects the user follows. */
interface TagGroupView : Callback3 {
    fun onDataLoaded(list: ArrayList<TagGroupBean>?)

    fun onLoadFailed(errorCode: Int)

    override fun showError() = onLoadFailed(0)
}

/** The daily recommendations. */
interface DayRecommendView : Callback3 {
    fun showDayRecommend(mBean: DayRecommendListBean)

    fun onLoadFailed(code: Int)

    override fun showError() = onLoadFailed(0)
}

/** One topic with its wallpapers. */
interface TopicView : Callback3 {
    fun onTopicLoaded(topicWallPaperBean: TopicWallPaperBean)

    fun onError(type: Int)

    override fun showError() = onError(0)
}

/** A request without data: feedback sent, follow changed. */
interface SuggestView : Callback3 {
    fun onSubmitSuccess() {}

    fun onConcernChanged() {}

    fun onError(code: Int)

    override fun showError() = onError(0)
}

/** The popular recommendation. */
interface PopularView : Callback3 {
    fun onPopularLoaded(data: PopularRecommendBean)

    fun onLoadEmpty(code: Int)

    override fun showError() = onLoadEmpty(0)
}

/** A section of the home screen. */
interface SectionView : Callback3

/** The hot list and its hot tags: the hot subjects' results under this screen's names. */
interface HotListView : TagGroupView2 {
    fun execHotListData(data: ArrayList<TagGroupBean>)

    fun execHotTag(data: ArrayList<TagGroupBean>)

    fun postError()

    override fun showTagGroups(tagGroups: ArrayList<TagGroupBean>) = execHotListData(tagGroups)

    override fun showMoreTagGroups(tagGroups: ArrayList<TagGroupBean>) = execHotTag(tagGroups)

    override fun onError(code: Int) = postError()
}

/** A plain wallpaper list (4K). */
interface WallPaperListView : Callback3 {
    fun onDataLoaded(data: ArrayList<WallPaperBean>)

    fun onLoadError(errorCode: Int)

    override fun showError() = onLoadError(0)
}

/** A list of wallpapers the user set. */
interface WallPaperListView2 : Callback3 {
    fun onDataLoaded(dataList: ArrayList<WallPaperBean>)
}

/** A list of the user's wallpapers by keyword. */
interface WallPaperListView3 : Callback3 {
    fun onLoadSuccess(list: ArrayList<WallPaperBean>)

    fun onLoadFailed(code: Int)

    override fun showError() = onLoadFailed(0)
}

/** The charge animation wallpapers. */
interface WallPaperListView4 : Callback3 {
    fun onLoadSuccess(list: ArrayList<WallPaperBean>)

    fun onLoadError(errorCode: Int)

    override fun showError() = onLoadError(0)
}

/** The search results. */
interface WallPaperListener {
    fun onDataLoaded(datas: ArrayList<WallPaperBean>, category: String)

    fun onLoadError(errorCode: Int)
}

/** The search screen before a search: guessed words and hot subjects. */
interface SearchDataView {
    fun onGuessWordsLoaded(bean: SearchGuessParentBean?)

    fun onWallpapersLoaded(it: ArrayList<TagGroupBean>)

    fun onStateChanged(newState: Int)
}

/** The user's profile. */
interface UserInfoView : Callback3 {
    fun showUserInfo(userInfoBean: UserInfoBean)

    fun showUserInfoError(code: Int)

    override fun showError() = showUserInfoError(0)
}
