/*
 * Plays the charging animation inside the host activity instead of in an overlay window. initView
 * attaches ChargeManager's view directly to the window's decor view and starts playback. onPause
 * and onResume then pause and resume the player. A companion flag reports whether the animation is
 * on screen: initView sets it and onDetach clears it. Receiving a ChargeEvent finishes the
 * activity, and EventBus registration in initData is paired with unregistration in onDetach.
 */
package com.dalritro.pipi.wallpaper.charge

import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChargeEvent
import unnamed.StringDecoder

class ChargeFragment : BaseFragment() {


    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        val decorView = requireActivity().window.decorView as ViewGroup
        val view = ChargeManager.createFloatView(requireContext())
        // Adding the view to the decor view puts it above the activity's own content layout.
        decorView.addView(view)
        //播放视频
        ChargeManager.playLocalWallPaper(requireContext())
        showing = true
    }



    companion object{
        /**
         * Held in the companion, so every instance and any outside caller of setShowing share one
         * value.
         */
        private var showing = false
        fun isShowing(): Boolean {
            return showing
        }

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }
    }

    override fun onDetach() {
        super.onDetach()
        Tag.logWithTag(StringDecoder.decode(""))
        ChargeManager.pausePlayer()
        showing = false
        EventBus.getDefault().unregister(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
     fun onMessageEvent(event: ChargeEvent){
        Tag.logWithTag(StringDecoder.decode(""))
        requireActivity().finish()
    }

    override fun onPause() {
        super.onPause()
        ChargeManager.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        ChargeManager.resumePlayer()
    }

    override fun getLayoutId(): Int = R.layout.fragment_charge


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
