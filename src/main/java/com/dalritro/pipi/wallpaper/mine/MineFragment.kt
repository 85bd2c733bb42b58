package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.act.SuggestAct
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoginEvent
import unnamed.MineRefreshEvent
import unnamed.StringDecoder
import unnamed.UserInfoEvent
import unnamed.UserManager
import unnamed.WallPaperPresenter

/**
 * The mine tab of the main screen: the user card (log in, or the profile once logged in), the VIP entry, the
 * strips of the wallpapers set lately (video, static, gravity) with their full history, the user's lists, the
 * followed subjects, the feedback and the settings. It asks the server for the user and the strips when the tab is
 * shown and refreshes on login, logout and user changes.
 */
class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.layout_fragment_mine

    override fun initData() {
        EventBus.getDefault().register(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.flMineVideoHistory, Item4MineHasSetFragment().withCategoryId(0))
            .replace(R.id.flMineStaticHistory, Item4MineHasSetFragment().withCategoryId(1))
            .replace(R.id.flMineGravityHistory, Item4MineHasSet3DFragment())
            .commit()
    }

    override fun initListener() {
        val root = requireView()
        root.findViewById<View>(R.id.llMineUser).setOnClickListener {
            if (UserManager.isLoggedIn()) {
                startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            } else {
                XPopup.Builder(requireContext()).asCustom(LoginDialog(requireContext())).show()
            }
        }
        root.findViewById<View>(R.id.imgMineSettings).setOnClickListener { open(SettingsActivity::class.java) }
        root.findViewById<View>(R.id.imgMineVip).setOnClickListener { open(GrantVipAct::class.java) }
        root.findViewById<View>(R.id.llMineVideoHistory).setOnClickListener { openHistory(0) }
        root.findViewById<View>(R.id.llMineStaticHistory).setOnClickListener { openHistory(1) }
        root.findViewById<View>(R.id.llMineGravityHistory).setOnClickListener { openHistory(2) }
        root.findViewById<View>(R.id.llMineCollect).setOnClickListener { open(WallPaperListActivity::class.java) }
        root.findViewById<View>(R.id.llMineAttention).setOnClickListener { open(MyAttentionSubjectAct::class.java) }
        root.findViewById<View>(R.id.llMineSuggest).setOnClickListener { open(SuggestAct::class.java) }
    }

    override fun loadData() = showUser()

    private fun showUser() {
        val root = view ?: return
        val login = UserManager.getWxLoginResult()
        root.findViewById<TextView>(R.id.tvMineName).text =
            login?.userInfo?.nickName ?: getString(R.string.app_login)
        root.findViewById<TextView>(R.id.tvMineVip).text = UserManager.getUserInfo()?.curVipName ?: ""
        Glide.with(this).load(login?.userInfo?.iconUrl).placeholder(R.mipmap.ic_head_w44)
            .into(root.findViewById<ImageView>(R.id.imgMineAvatar))
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    private fun openHistory(index: Int) {
        startActivity(Intent(requireContext(), HasSetHistoryActivity::class.java).putExtra(StringDecoder.decode(""), index))
    }

    /**
     * The tab was shown. The pager keeps all four pages and so never resumes this one: the user card asks the server
     * again (its answer comes as a [UserInfoEvent]) and the strips load again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MineRefreshEvent) {
        WallPaperPresenter.fetchDeviceInfo()
        childFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach { it.loadData() }
    }

    /** A login, or the logout of the settings screen, which ends the kept login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (!event.isLoginSuccess) UserManager.logout()
        showUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) = showUser()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
