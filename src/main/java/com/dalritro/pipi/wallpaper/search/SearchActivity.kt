/*
 * Runs a search screen: before a search it shows paged hot tag groups under a header holding
 * guessed words and saved history, and after a search it passes the keyword to two list fragments
 * in a tabbed pager. initData creates the loader and fragments, initView wires the pager and
 * lists, and onViewsReady starts the loads, whose results return through onGuessWordsLoaded and
 * onWallpapersLoaded. The keyboard search action and the guess and history items all end in
 * doSearch, which resets tabState, saves the term as JSON in SharedPreferences and calls
 * searchKeyword on each fragment. The fragments answer through EventBus BelongState events, and
 * once both tabs have reported, onMessageEvent picks the tab and hides the loading dialog.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadingDialogManager
import unnamed.AnalyticsTracker
import unnamed.BelongState
import unnamed.CategoryPageListener
import unnamed.SearchDataView
import unnamed.StringDecoder
import unnamed.TabState
import unnamed.UserManager
import unnamed.WallPaperLoader

/**
 * 搜索
 */
class SearchActivity: BaseActivity(), SearchDataView {

    companion object {
        // The key is a hidden string: the history has a file of its own, so no other value is read as it.
        private const val HISTORY_PREFS = "search_history"
    }

    /**
     * Assigned in initView; links the tab bar to the pager and builds each tab's custom view
     * through configureTab.
     */
    lateinit var tabMediator: TabLayoutMediator

    /**
     * Receives the fragments list in initData; the pager shows one page per fragment.
     */
    val pagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    private val guessAdapter: SearchGuessListAdapter by lazy { SearchGuessListAdapter() }
    private val historyAdapter: SearchHistoryListAdapter by lazy { SearchHistoryListAdapter() }
    /**
     * Main pre-search list; headerView is added as its header so the guess and history lists
     * scroll with it, and its load-more module drives paging.
     */
    private val hotSubjectAdapter: HotSubjectAdapter by lazy { HotSubjectAdapter() }

    /**
     * Created in initData; loadWallpapers and loadSearchGuesses throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var presenter: WallPaperLoader
    /**
     * Holds exactly two fragments, search types 0 and 1 in that order, so list index, tab position
     * and pager item line up; doSearch walks this list.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Indexed by tab position in configureTab, so its size must be at least the number of pager
     * pages.
     */
    private val titles = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))

    /**
     * Inflated once with no parent; setupRecyclerViews, loadHistory, onGuessWordsLoaded and the
     * history delete button all work on this single instance.
     */
    private val headerView: View  by lazy {
        LayoutInflater.from(this).inflate(R.layout.header_search_pre_list, null)
    }

    /**
     * Load-more callback; it reuses loadWallpapers, which reads the page value that
     * onWallpapersLoaded advanced after the last full page.
     */
    private fun retryLoad() {
        loadWallpapers()
    }

    /**
     * An empty stored string, whether nothing was saved yet or onClearHistoryClick wrote "",
     * leaves the history group as laid out; otherwise the JSON list is parsed and shown in stored
     * order, newest first as saveHistory writes it.
     */
    private fun loadHistory() {
        val string = SPUtils.getInstance(HISTORY_PREFS).getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(string)) {
            headerView.findViewById<Group>(R.id.groupHistory).visibility = View.VISIBLE
            val historyList = GsonUtils.fromJson<List<SearchHistoryBean>>(
                string,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            )
            historyAdapter.setList(historyList.toMutableList())
        }
    }

    /**
     * page and pageSize are read at call time; the result arrives in onWallpapersLoaded.
     */
    private fun loadWallpapers() {
        presenter.loadTagGroups(page, pageSize)
    }

    /**
     * One-based; page 1 replaces the list and any later page appends to it.
     */
    var page = 1
    /**
     * Also the threshold onWallpapersLoaded uses to decide whether another page may exist.
     */
    var pageSize = 4

    /**
     * Per-tab outcome of the current search, reset in doSearch and filled in by onMessageEvent; -1
     * is treated as not yet reported.
     */
    var tabState = TabState()

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initData() {
        super.initData()
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                StringDecoder.decode("")
            )
        )
        // Registered here and unregistered in onDestroy, so BelongState events reach this activity
        // for its whole lifetime.
        EventBus.getDefault().register(this)
        presenter = WallPaperLoader()
        // Routes loader callbacks to this activity's SearchDataView methods.
        presenter.attachSearchListener(this)
        fragments.add(WallpaperList4SearchFragment().withSearchType(0))
        fragments.add(WallpaperList4SearchFragment().withSearchType(1))
        pagerAdapter.setFragments(fragments)
    }

    override fun initView() {
        super.initView()

        setupRecyclerViews()

        findViewById<ViewPager2>(R.id.vpSearch).adapter = pagerAdapter
        // With only two pages, this keeps the other page alive next to the visible one.
        findViewById<ViewPager2>(R.id.vpSearch).offscreenPageLimit = 1
        tabMediator = TabLayoutMediator(findViewById(R.id.tbSearch), findViewById(R.id.vpSearch)) { tab, position ->
            configureTab(tab, position)
        }
        tabMediator.attach()

        // Pre-search list; doSearch hides it so the tabbed results show instead.
        findViewById<RecyclerView>(R.id.rcvSearchPre).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcvSearchPre).adapter = hotSubjectAdapter

        hotSubjectAdapter.loadMoreModule.loadMoreView = CategoryPageListener(this@SearchActivity, StringDecoder.decode(""))
    }

    /**
     * Both chip lists use wrapping flexbox rows aligned to the start. The header is added last,
     * after its lists are wired; adding the same headerView again would fail, because an Android
     * view cannot get a second parent.
     */
    private fun setupRecyclerViews() {
        // Guess adapter
        val guessLayoutManager = FlexboxLayoutManager(this)
        guessLayoutManager.flexDirection = FlexDirection.ROW
        guessLayoutManager.flexWrap = FlexWrap.WRAP
        guessLayoutManager.justifyContent = JustifyContent.FLEX_START
        headerView.findViewById<RecyclerView>(R.id.rcvGuessList).layoutManager = guessLayoutManager
        headerView.findViewById<RecyclerView>(R.id.rcvGuessList).adapter = guessAdapter

        // History adapter
        val historyLayoutManager = FlexboxLayoutManager(this)
        historyLayoutManager.flexDirection = FlexDirection.ROW
        historyLayoutManager.flexWrap = FlexWrap.WRAP
        historyLayoutManager.justifyContent = JustifyContent.FLEX_START
        headerView.findViewById<RecyclerView>(R.id.rcvSearchHistoryList).layoutManager = historyLayoutManager
        headerView.findViewById<RecyclerView>(R.id.rcvSearchHistoryList).adapter = historyAdapter

        // Set header
        hotSubjectAdapter.addHeaderView(headerView)
    }

    /**
     * History is read at once from preferences, while guesses and wallpapers are requested from
     * the loader and arrive later through the callbacks.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        presenter.loadSearchGuesses()
        loadHistory()
        loadWallpapers()
    }

    /**
     * The transition is set after super.finish, so it applies to every exit, including the cancel
     * button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Example: after a search both states are -1. Tab 0 reports no data, so state0 becomes 0, then
     * tab 1 reports data, so state1 becomes 1. Both are now set and match 0 and 1, so the pager
     * jumps to item 1. Any other pair, such as both with data or both empty, shows item 0. An
     * event with another belongType changes nothing but re-runs the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(
        event: BelongState
    ) {
        if (event.belongType == 0) {
            if (event.hasData) {
                tabState.setState0(1)
                Tag.log(StringDecoder.decode(""))
            } else {
                tabState.setState0(0)
                Tag.log(StringDecoder.decode(""))
            }
        }
        if (event.belongType == 1) {
            if (event.hasData) {
                tabState.setState1(1)
                Tag.log(StringDecoder.decode(""))
            } else {
                tabState.setState1(0)
                Tag.log(StringDecoder.decode(""))
            }
        }

        // Waits until both tabs have reported before choosing a tab and closing the dialog opened
        // in doSearch.
        if (tabState.state0() != -1 && tabState.state1() != -1) {
            if (tabState.state0() == 0 && tabState.state1() == 1) {
                findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(1, false)
                Tag.log(StringDecoder.decode(""))
            } else {
                findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(0, false)
                Tag.log(StringDecoder.decode(""))
            }
            LoadingDialogManager.hide(this)
        }
    }

    override fun onStateChanged(newState: Int) {
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edtSearch))
    }

    /**
     * Builds each tab's view. Position 0 starts in the selected style (marker shown, selected
     * color, bold), while other positions get only the normal color and keep the marker's layout
     * visibility. Later changes come from the tab listener in bindBackListener.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val customView = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
        val title = titles[position]

        val tvTitle = customView.findViewById<TextView>(R.id.tvTabItem)
        tvTitle.text = title

        // 根据位置设置特殊样式
        customView.tag = position
        when (position) {
            0 -> {
                customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE

                val parseColor = this.getColor(R.color.tab_selected)

                // 设置颜色
                customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(parseColor)
                customView.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            else -> {
                val parseColor = this.getColor(R.color.tab_normal)
                // 设置颜色
                customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(parseColor)
            }
        }

        tab.customView = customView
    }

    /**
     * Shows the cursor again after doSearch hid it.
     */
    private fun onSearchEditClick(view: View) {
        findViewById<EditText>(R.id.edtSearch).setCursorVisible(true)
    }

    /**
     * Type 0 fills the search box with the word, puts the cursor at its end, logs the event and
     * searches. Type 1 opens TransparentActivity. Other types and empty words do nothing.
     */
    private fun onGuessItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val guessBean = adapter.data[position] as SearchGuessItem

        when (guessBean.type) {
            0 -> {
                val guessName = guessBean.guessName
                if (!TextUtils.isEmpty(guessName)) {
                    findViewById<EditText>(R.id.edtSearch).setText(guessName)
                    // The !! follows the emptiness check above.
                    findViewById<EditText>(R.id.edtSearch).setSelection(guessName!!.length)
                    AnalyticsTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            guessName
                        )
                    )
                    doSearch(guessName)
                }
            }

            1 -> startActivity(Intent(this, TransparentActivity::class.java))
        }
    }

    /**
     * Like a type 0 guess, but without an analytics event; an empty name is ignored.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val historyBean = adapter.data[position] as SearchHistoryBean
        if (!TextUtils.isEmpty(historyBean.name)) {
            findViewById<EditText>(R.id.edtSearch).setText(historyBean.name)
            findViewById<EditText>(R.id.edtSearch).setSelection(historyBean.name!!.length)
            doSearch(historyBean.name!!)
        }
    }

    /**
     * A null bean leaves the header and hint unchanged. Empty tips or an empty placeholder fall
     * back to fixed decoded text, and the guess group is shown only when there is at least one hot
     * word.
     */
    override fun onGuessWordsLoaded(bean: SearchGuessParentBean?) {
        bean?.let {
            headerView.findViewById<TextView>(R.id.tvGuessTitle).text = if (TextUtils.isEmpty(it.tips)) {
                StringDecoder.decode("")
            } else {
                it.tips
            }
            findViewById<EditText>(R.id.edtSearch).hint = if (TextUtils.isEmpty(it.inputPlaceholder)) {
                StringDecoder.decode("")
            } else {
                it.inputPlaceholder
            }
            if (it.configHotWords != null && (it.configHotWords?.size ?: 0) > 0) {
                headerView.findViewById<Group>(R.id.groupGuessList).visibility = View.VISIBLE
                guessAdapter.setList(it.configHotWords)
            } else {
                headerView.findViewById<Group>(R.id.groupGuessList).visibility = View.GONE
            }
        }
    }

    /**
     * Each group's list gets one extra WallPaperBean(4) at its end; groups with a null list are
     * skipped. Example with pageSize 4: page 1 returns 4 groups, so they replace the list, loading
     * completes and page becomes 2. Page 2 then returns 3 groups, so they are appended,
     * loadMoreEnd stops paging and page stays 2.
     */
    override fun onWallpapersLoaded(it: ArrayList<TagGroupBean>) {
        //给列表的每项末尾都增加一个WallPaperBean
        it.forEach { tagGroupBean ->
            tagGroupBean.list?.add(WallPaperBean(4))
        }

        if (page == 1) {
            hotSubjectAdapter.setList(it)
        } else {
            hotSubjectAdapter.addData(it)
        }

        if (it.size >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Wires every click, tab, editor and load-more listener of the screen.
     */
    override fun bindBackListener() {
        super.bindBackListener()
        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener {
            onBackClick(it)
        }

        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener {
            retryLoad()
        }

        // Swaps the styles that configureTab set up: marker, color and bold text for the selected
        // tab, and the reverse for the unselected one.
        findViewById<TabLayout>(R.id.tbSearch).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are left untouched.
                if (tab.customView == null) return

                // 更新选中状态
                tab.customView?.findViewById<TextView>(R.id.tvSelectView)?.visibility = View.VISIBLE
                val parseColor = this@SearchActivity.getColor(R.color.tab_selected)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(parseColor)

                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                // 恢复未选中状态
                tab.customView?.findViewById<TextView>(R.id.tvSelectView)?.visibility = View.INVISIBLE
                val parseColor = this@SearchActivity.getColor(R.color.tab_normal)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(parseColor)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Only the IME search action is consumed. The text is trimmed, so a box holding only
        // spaces reaches doSearch as empty and shows the toast.
        findViewById<EditText>(R.id.edtSearch).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 处理搜索动作（例如点击虚拟键盘上的搜索按钮）
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val text = findViewById<EditText>(R.id.edtSearch).text.trim().toString()

                    AnalyticsTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            text
                        )
                    )
                    doSearch(text)
                    return true // 返回true表示事件已被处理
                }
                return false
            }
        })

        headerView.findViewById<ImageView>(R.id.imgSearchHistoryDelete).setOnClickListener {
            onClearHistoryClick(it)
        }

        guessAdapter.setOnItemClickListener { adapter, view, position ->
            onGuessItemClick(adapter, view, position)
        }

        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onHistoryItemClick(adapter, view, position)
        }

        findViewById<EditText>(R.id.edtSearch).setOnClickListener {
            onSearchEditClick(it)
        }

        findViewById<ImageView>(R.id.imgSearchInputClear).setOnClickListener {
            onClearInputClick(it)
        }

        // Shows the clear button only while the box has text.
        findViewById<EditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.VISIBLE
                }
            }
        })

        findViewById<ImageView>(R.id.imgSetTransparentWallpaper).setOnClickListener {
            onTransparentClick(it)
        }
    }

    private fun onTransparentClick(view: View) {
        startActivity(Intent(this, TransparentActivity::class.java))
    }

    /**
     * Writes an empty string instead of removing the key; loadHistory and saveHistory both treat
     * that as no history. The group is hidden, but historyAdapter keeps its items.
     */
    private fun onClearHistoryClick(view: View) {
        SPUtils.getInstance(HISTORY_PREFS).put(StringDecoder.decode(""), "")
        headerView.findViewById<Group>(R.id.groupHistory).visibility = View.GONE
    }

    /**
     * Empties the box, which through the TextWatcher also hides this clear button, and reopens the
     * keyboard.
     */
    private fun onClearInputClick(view: View) {
        findViewById<EditText>(R.id.edtSearch).setCursorVisible(true)
        findViewById<EditText>(R.id.edtSearch).setText("")
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edtSearch))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Shared path for every search. Empty text only shows a toast. Otherwise the loading dialog
     * opens, to be closed by onMessageEvent, and the transparent banner is shown when the text
     * contains the decoded marker.
     */
    private fun doSearch(text: String) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        LoadingDialogManager.show(activity = this)

        if (text.contains(StringDecoder.decode(""))) {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.GONE
        }

        // Reset before the fragments search, so events from this search fill a fresh state.
        tabState.reset()

        findViewById<RecyclerView>(R.id.rcvSearchPre).visibility = View.GONE
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.edtSearch))
        findViewById<EditText>(R.id.edtSearch).setCursorVisible(false)
        // The term is saved before the fragments are queried; the on-screen history list is not
        // refreshed here.
        saveHistory(text)
        fragments.forEach { fragment ->
            if (fragment is WallpaperList4SearchFragment) {
                fragment.searchKeyword(text)
            }
        }
    }


    /**
     * Keeps at most 10 entries, newest first, matched by exact name. Example: stored [b, a, c] and
     * a search for "a" removes "a" at index 1 and inserts it at the front, giving [a, b, c]. With
     * 10 stored and a new term, the list grows to 11 and only the first 10 are written, dropping
     * the oldest.
     */
    private fun saveHistory(text: String) {
        val history = SearchHistoryBean()
        history.name = text

        val historyList = SPUtils.getInstance(HISTORY_PREFS).getString(StringDecoder.decode(""))

        if (!TextUtils.isEmpty(historyList)) {
            val historyList = GsonUtils.fromJson<List<SearchHistoryBean>>(
                historyList,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            ).toMutableList()

            // 检查是否存在重复
            val existingIndex = historyList.indexOfFirst { it.name == text }
            if (existingIndex != -1) {
                historyList.removeAt(existingIndex)
            }

            // 将新历史记录添加到列表开头
            historyList.add(0, history)

            // 限制历史记录数量为10条
            val limitedList = if (historyList.size > 10) {
                historyList.subList(0, 10)
            } else {
                historyList
            }

            SPUtils.getInstance(HISTORY_PREFS).put(StringDecoder.decode(""), GsonUtils.toJson(limitedList))
        } else {
            // Nothing stored yet, or history was cleared: start a one-item list.
            val newList = mutableListOf<SearchHistoryBean>()
            newList.add(history)

            SPUtils.getInstance(HISTORY_PREFS).put(StringDecoder.decode(""), GsonUtils.toJson(newList))
        }
    }
}
