/*
 * Shows the profile screen with avatar, age, gender and nickname rows, lets the user edit age and
 * gender in popups, and opens a login dialog from the nickname row. initData registers for
 * EventBus and attaches the HomePresenter, and initView wires the row clicks and fills titles plus
 * the nickname and avatar that depend on login state. onViewsReady asks the presenter to load user
 * info, which returns through showUserInfo or showUserInfoError. showUserInfo fills ageDescList
 * and gender, which the age and gender popups later read, and a LoginEvent refreshes the nickname
 * and avatar while the screen is open.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.telmeno.core.base.common.EventBusUtil
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AgeSelectListener
import unnamed.AnalyticsTracker
import unnamed.GenderListener
import com.bumptech.glide.Glide as ImageLoader
import unnamed.LoginEvent
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder
import unnamed.UserInfoView
import unnamed.UserManager

class UserInfoActivity : BaseActivity(), UserInfoView {
    /**
     * Stays null until showUserInfo runs. onAgeClick treats null as "not loaded" and requests the
     * data again instead of opening the picker.
     */
    private var ageDescList: ArrayList<String>? = null
    private var presenter: HomePresenter = HomePresenter()
    /**
     * Starts at 0. showUserInfo and the gender popup set it to 1 or 2, and GenderDialog receives
     * it to preselect an image.
     */
    private var gender: Int = 0

    override fun initData() {
        super.initData()
        // This registration is paired with the unregister in onDestroy, so the bus stops
        // delivering LoginEvents once the activity is destroyed.
        EventBusUtil.register(this)
        // Attaching the view lets the presenter deliver results to showUserInfo or
        // showUserInfoError.
        presenter.attachView(this)
        // 数据埋点，记录打开个人信息页面的事件
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(eventName = StringDecoder.decode(""), pageName = StringDecoder.decode(""), target = StringDecoder.decode(""))
        )
    }

    override fun getLayoutId(): Int = R.layout.layout_user_info_activity

    override fun initView() {
        super.initView()
        // Each handler is passed as a method reference, so it receives the clicked row view.
        findViewById<View>(R.id.userInfoGenderInclude).setOnClickListener(::onGenderClick)
        findViewById<View>(R.id.userInfoAgeInclude).setOnClickListener(::onAgeClick)
        findViewById<View>(R.id.userInfoNameInclude).setOnClickListener(::onNameClick)
        refreshUserInfo()
    }

    /**
     * 刷新用户信息的方法，用于更新界面上的用户头像和昵称等信息。
     *
     * 主要功能：
     * 1. 设置页面标题。
     * 2. 初始化用户信息项（头像、年龄、性别、昵称）的标题及默认状态。
     * 3. 根据用户登录状态，更新昵称和头像的显示内容。
     */
    private fun refreshUserInfo() {
        // 设置页面标题
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")

        /**
         * 初始化用户头像部分：
         * - 隐藏 rulerId 视图。
         * - 设置头像项的标题。
         */
        findViewById<View>(R.id.userInfoAvatarInclude).apply {
            // Every row is an included layout that reuses the same child ids such as title and
            // info. Each lookup therefore starts from the row view to reach that row's own child.
            findViewById<ImageView>(R.id.rulerId).visibility = View.GONE
            findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        }

        // 设置年龄部分的标题
        findViewById<View>(R.id.userInfoAgeInclude).apply {
            findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        }

        // 设置性别部分的标题
        findViewById<View>(R.id.userInfoGenderInclude).apply {
            findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        }

        // 设置昵称部分的标题
        findViewById<View>(R.id.userInfoNameInclude).apply {
            findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        }

        // 判断用户是否已登录
        if (UserManager.isLoggedIn()) {
            // 如果已登录，禁用昵称部分点击功能
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
            // 显示用户昵称
            findViewById<View>(R.id.userInfoNameInclude)
                .findViewById<TextView>(R.id.info).text =
                UserManager.getWxLoginResult()?.userInfo?.nickName
            // 加载用户头像
            ImageLoader.with(this)
                .load(UserManager.getWxLoginResult()?.userInfo?.iconUrl)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
        } else {
            // 如果未登录，显示提示文字并启用昵称部分点击功能
            findViewById<View>(R.id.userInfoNameInclude)
                .findViewById<TextView>(R.id.info).text =
                StringDecoder.decode("")
            // While logged out, the row stays clickable so onNameClick can open the login dialog.
            // The logged-in branch and onMessageEvent turn clicking off.
            findViewById<View>(R.id.userInfoNameInclude).isClickable = true
            // 加载默认用户头像
            ImageLoader.with(this)
                .load(R.mipmap.ic_head_w44)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
        }
    }

    /**
     * EventBus 消息处理函数，用于处理登录事件。
     *
     * 主要功能：
     * 1. 登录成功时更新用户信息。
     * 2. 设置昵称和头像的显示内容。
     *
     * @param event 登录事件对象。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // 判断登录是否成功
        if (event.isLoginSuccess) {
            // 更新昵称显示内容
            findViewById<View>(R.id.userInfoNameInclude)
                .findViewById<TextView>(R.id.info).text =
                UserManager.getWxLoginResult()?.userInfo?.nickName
            // 加载用户头像
            ImageLoader.with(this).load(UserManager.getWxLoginResult()?.userInfo?.iconUrl)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
            // 禁用昵称点击功能
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
        }
    }

    /**
     * Fills the gender and age texts and stores the age options and gender code for the popups to
     * use later.
     */
    override fun showUserInfo(userInfoBean: UserInfoBean) {
        findViewById<View>(R.id.userInfoGenderInclude)
            .findViewById<TextView>(R.id.info).text = userInfoBean.sexDesc
        findViewById<View>(R.id.userInfoAgeInclude)
            .findViewById<TextView>(R.id.info).text = userInfoBean.ageDesc
        ageDescList = userInfoBean.ageDescList
        // A sexDesc that contains the decoded marker gives 2. Any other text gives 1, and so does
        // a null sexDesc, because the null-safe call then yields null rather than true. After a
        // successful load, gender is therefore never 0.
        gender = if (userInfoBean.sexDesc?.contains(StringDecoder.decode("")) == true) {
            2
        } else {
            1
        }
    }

    /**
     * Only the two info texts change here. ageDescList stays null, so the next age click retries
     * the load.
     */
    override fun showUserInfoError(code: Int) {
        // 显示性别部分的错误提示
        findViewById<View>(R.id.userInfoGenderInclude)
            .findViewById<TextView>(R.id.info).text = StringDecoder.decode("")

        // 显示年龄部分的错误提示
        findViewById<View>(R.id.userInfoAgeInclude)
            .findViewById<TextView>(R.id.info).text = StringDecoder.decode("")
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Also serves as the retry path from onAgeClick when the age options are missing.
     */
    override fun onViewsReady() {
        // 开始加载用户相关信息
        presenter.loadUserInfo()
    }

    /**
     * 当用户点击年龄选择区域时调用，弹出年龄选择器供用户选择年龄。
     *
     * @param view 被点击的年龄输入区域视图。
     */
    private fun onAgeClick(view: View) {
        // 如果年龄列表为空，则给出提示并重新请求用户信息
        if (ageDescList == null) {
            // The method returns after triggering a reload, so the user must tap again once the
            // data arrives.
            Toast.makeText(applicationContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            onViewsReady()
            return
        }

        // 数据埋点，记录用户打开年龄选择弹窗的事件
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )

        // 创建年龄选择弹窗
        PopupBuilder.Builder(this)
            .asCustom(AgeDialog(this, ageDescList!!, object : AgeSelectListener {
                // A null age leaves the row text unchanged.
                override fun onAgeSelected(age: String?) {
                    // 当用户选择某个年龄时，更新界面显示该年龄
                    age?.apply {
                        findViewById<View>(R.id.userInfoAgeInclude)
                            .findViewById<TextView>(R.id.info).text = this
                    }
                }
            }))
            .show()
    }

    /**
     * 当用户点击性别选择区域时调用，弹出性别选择器供用户选择性别。
     *
     * @param view 被点击的性别输入区域视图。
     */
    private fun onGenderClick(view: View) {
        // 数据埋点，记录用户打开性别选择弹窗的事件
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )

        // 创建性别选择弹窗
        PopupBuilder.Builder(this)
            .asCustom(GenderDialog(this, gender, object : GenderListener {
                override fun onGenderSelected(gender: String?) {
                    // GenderDialog passes null when it is closed or its request fails, so the
                    // stored gender and the row text keep their previous values.
                    if (gender == null) return
                    // 根据回调结果更新性别状态
                    when(gender){
                        StringDecoder.decode("") -> {
                            this@UserInfoActivity.gender = 2
                        }
                        StringDecoder.decode("") -> {
                            this@UserInfoActivity.gender = 1
                        }
                    }

                    // The row shows the label string exactly as the dialog passed it back.
                    findViewById<View>(R.id.userInfoGenderInclude)
                        .findViewById<TextView>(R.id.info).text = gender
                }
            }))
            .show()
    }

    /**
     * 当用户点击昵称区域时调用，弹出登录对话框，引导用户登录。
     *
     * @param it 被点击的昵称区域视图。
     */
    private fun onNameClick(it: View) {
        // 弹出登录对话框，引导用户登录
        PopupBuilder.Builder(this)
            .asCustom(LoginDialog(this))
            .show()
    }
}
