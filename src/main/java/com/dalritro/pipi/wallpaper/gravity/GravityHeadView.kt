/*
 * Shows a gravity wallpaper header with three preview slots, opens a preview screen when a slot is
 * tapped, and may load an inset ad when an AdTriggerEvent arrives. attach must run first: it
 * stores the fragment and parent group, inflates the header and wires the clicks. The setters look
 * up views that exist only after that inflation, and the click handlers read the beans the setters
 * store. EventBus delivers events only while the view is attached.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import unnamed.AdTriggerEvent
import unnamed.AnalyticsTracker
import com.bumptech.glide.Glide as ImageLoader
import unnamed.StringDecoder
import unnamed.UserManager

class GravityHeadView : FrameLayout {

    /**
     * Set by the matching setter and read by the matching click listener, so a slot must be filled
     * before it is tapped.
     */
    private var headerImage1Bean: GravityBean? = null
    private var headerImage2Bean: GravityBean? = null
    private var headerImage3Bean: GravityBean? = null
    private lateinit var fragment: Fragment

    /**
     * Shows the VIP icon only when UserManager reports the checked feature as enabled and
     * vipFeatures is 1, which is stricter than GravityAdapter's vipFeatures-only check.
     */
    private fun loadTagImage(view: ImageView, vipFeatures: Int) {
        ImageLoader.with(context)
                .load(if (UserManager.isFeatureEnabled(325) && vipFeatures == 1) {
                    R.mipmap.ic_vip_for_home_list
                } else {
                    R.mipmap.bg_3d
                })
                .into(view)
    }

    private fun reportPreviewClick(bean: GravityBean?) {
        AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
    }

    /**
     * Enables the view after queuing the load, since a disabled view ignores taps.
     */
    private fun loadPreviewImage(bean: GravityBean, view: ImageView) {
        ImageLoader.with(context).load(bean.previewImage).into(view)
        view.isEnabled = true
    }

    private fun bindHeaderClicks() {
        findViewById<ImageView>(R.id.gravityHeaderImage1).apply {
            setOnClickListener {
                reportPreviewClick(headerImage1Bean)
                openPreview(headerImage1Bean!!)
            }
        }
        findViewById<ImageView>(R.id.gravityHeaderImage2).apply {
            setOnClickListener {
                reportPreviewClick(headerImage2Bean)
                openPreview(headerImage2Bean!!)
            }
        }
        findViewById<ImageView>(R.id.gravityHeaderMeteor).apply {
            setOnClickListener {
                reportPreviewClick(headerImage3Bean)
                openPreview(headerImage3Bean!!)
            }
        }
    }

    /**
     * The putExtra overload requires GravityBean to be Serializable or Parcelable. The activity is
     * started through the stored fragment, which attach sets.
     */
    private fun openPreview(bean: GravityBean) {
        val intent = Intent(context.applicationContext, GravityPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), bean)
        fragment.startActivity(intent)
    }


    /**
     * Null until attach runs, and while it is null no ad is loaded.
     */
    private var parentGroup: ViewGroup? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdTriggerEvent) {
        // Uses 30 percent when no ad config is available; otherwise the config's
        // closedInsetScreensProbability replaces it.
        var probability = 30
        val adConfigBean: InnerAdConfigBean? = AdConfigManager.adConfig
        if (adConfigBean != null) {
            probability = adConfigBean.closedInsetScreensProbability
        }
        // Draws 0 to 99, and an ad loads when the draw is below the probability. For example, with
        // 30 the draws 0..29 hit, which is 30 of 100 outcomes; 0 never loads and 100 or more
        // always loads.
        val randNum = (Math.random() * 100).toInt()
        Tag.logWithTag(StringDecoder.decode("") + randNum + StringDecoder.decode("") + probability)
        if (randNum < probability) {
            val fragmentActivity = fragment.requireActivity()
            parentGroup?.let { AdConfigManager.loadAd(fragmentActivity, StringDecoder.decode(""), StringDecoder.decode(""), it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun setGravityHeaderImage1(value: GravityBean) {
        headerImage1Bean = value
        loadTagImage(findViewById(R.id.imgTag1), value.vipFeatures)
        loadPreviewImage(value, findViewById(R.id.gravityHeaderImage1))
    }

    fun setGravityHeaderImage2(value: GravityBean) {
        headerImage2Bean = value
        loadTagImage(findViewById(R.id.imgTag2), value.vipFeatures)
        loadPreviewImage(value, findViewById(R.id.gravityHeaderImage2))
    }

    fun setGravityHeaderImage3(value: GravityBean) {
        headerImage3Bean = value
        loadTagImage(findViewById(R.id.imgTag3), value.vipFeatures)
        loadPreviewImage(value, findViewById(R.id.gravityHeaderMeteor))
    }

    fun attach(group: ViewGroup, fragment: Fragment) {
        this.fragment = fragment
        parentGroup = group
        // Inflates with a null root, so match-parent sizes are passed here because the XML root's
        // layout params are not applied without a parent.
        addView(LayoutInflater.from(context.applicationContext).inflate(R.layout.gravity_wallpaper_header, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        bindHeaderClicks()
    }
}
