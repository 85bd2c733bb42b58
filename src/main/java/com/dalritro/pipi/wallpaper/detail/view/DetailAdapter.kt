/*
 * Shows each wallpaper in a full-screen detail list and wires its actions. Binding picks which
 * control group is visible, loads the preview bitmap (and a larger image for type 1), and fills in
 * the counts, icons and tag chips. The set-wallpaper, download and charge-animation actions all
 * follow one path: they log an event, then go ahead directly when isVideoAdAvailable is false.
 * Otherwise WallpaperCacheManager.checkVipAccess decides, and on failure a support-author dialog
 * appears whose ad callbacks resume the same action. Each binding is stored in
 * WallpaperCacheManager.itemMap so refreshDownloadProgress can rebind it later, and all downloads
 * share one progress panel found on the activity.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import java.io.File
import unnamed.AdLifecycleManager
import unnamed.AdListenerAdapter
import unnamed.AnalyticsTracker
import unnamed.DetailAdController
import unnamed.DetailPresenter
import com.bumptech.glide.Glide as ImageLoader
import unnamed.MediaSaver
import unnamed.PageRefreshEvent
import unnamed.PayCallback
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.ScrollStateListener
import unnamed.StringDecoder
import com.bumptech.glide.request.transition.Transition
import unnamed.UserManager
import unnamed.WallpaperCacheManager
import com.bumptech.glide.request.target.CustomTarget as BitmapTarget

//壁纸点击后的大图预览适配器
class DetailAdapter(
    val activity: AppCompatActivity,
    var type: Int = 0,
    var fromPageTag: String = "",
    var recyclerViewTag: String? = ""
) : BaseQuickAdapter<WallPaperBean, DetailViewHolder>(R.layout.layout_wallpaper_detail),
    ScrollStateListener {
    /**
     * Receives the collect and like toggles. It is lateinit, so setDetailView must run before a
     * logged-in user taps collect or like, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailView: DetailView
    /**
     * Records whether this listener paused Glide. The idle branch then resumes requests only after
     * a drag or settle has paused them.
     */
    private var isScrolling: Boolean = false

    fun setDetailView(detailView: DetailView) {
        this.detailView = detailView
    }

    /**
     * BaseQuickAdapter calls this for every bind and for every rebind of a recycled holder.
     * Visuals are bound first, then the listeners, and then the holder and item are saved in
     * itemMap under the holder's current layoutPosition, which refreshDownloadProgress later reads
     * back.
     */
    override fun convert(holder: DetailViewHolder, item: WallPaperBean) {
        // Logs the holder's identity hash so the trace shows which recycled holder received which
        // bind.
        Tag.logWithTag("${StringDecoder.decode("")}${holder.hashCode()}")
        bindVideoItem(holder, item)
        bindClickListeners(holder, item)
        WallpaperCacheManager.itemMap
            .put(holder.layoutPosition, DetailAdController.DetailItem(holder, item))
        WallpaperCacheManager.itemMap.put(
            holder.layoutPosition,
            DetailAdController.DetailItem(holder, item)
        )
    }

    //绑定视频相关UI
    private fun bindVideoItem(holder: DetailViewHolder, item: WallPaperBean) {
        // The charge style depends only on recyclerViewTag, not on type. In that style clCharge is
        // not touched, so it keeps whatever visibility the layout or an earlier bind gave it.
        if (isChargeStyle()) {
            holder.itemView.findViewById<Group>(/* id = */ R.id.styleCommon).visibility = GONE
            holder.itemView.findViewById<Group>(/* id = */ R.id.styleCharge).visibility = VISIBLE
        } else {
            holder.itemView.findViewById<Group>(/* id = */ R.id.styleCommon).visibility = VISIBLE
            holder.itemView.findViewById<Group>(/* id = */ R.id.styleCharge).visibility = GONE
            // Type 1 hides the clCharge entry and type 0 shows it. For any other type its
            // visibility carries over from the holder's previous item, because holders are
            // recycled.
            if (type == 1) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge).visibility = GONE
            } else {
                if (type == 0) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge).visibility =
                        VISIBLE
                }
            }
        }
        bindVipTag(holder, item)//VIP标签
        bindCountsAndTags(holder, item)//标签与数量信息
        // Zoom mode fills the player frame by cropping instead of letterboxing, and the next line
        // hides the playback controls so taps reach flRoot.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        // The image is made visible before the load starts, so a recycled holder shows its old
        // bitmap until the new one arrives.
        holder.detailImage.visibility = VISIBLE
        // The preview is loaded into a custom target rather than straight into the ImageView. This
        // lets the bitmap be checked against the holder's current item first, and then reused as
        // the placeholder for the larger image.
        ImageLoader.with(context)
            .asBitmap()
            .load(item.wallpaperImg)
            .into(object : BitmapTarget<Bitmap>() {
                // Nothing is cleared here, so the ImageView keeps the last bitmap it was given.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The check uses reference identity on the item now at the holder's position.
                    // For example, if the holder was rebound from wallpaper A to B while A was
                    // still loading, data[position] is B, so A's bitmap is dropped and does not
                    // overwrite B.
                    if (data.getOrNull(holder.layoutPosition) !== item) return // 已复用给别的壁纸
                    holder.detailImage.setImageBitmap(resource)
                    // For type 1 a second load fetches the first imageGroup entry's img_url, with
                    // the preview bitmap as placeholder so the view does not flash blank. If the
                    // group is null or empty, or that url is empty, the preview stays.
                    if (type == 1) {
                        val imgUrl = item.imageGroup
                        if (imgUrl != null && imgUrl.isNotEmpty()) {
                            val big = imgUrl[0]
                            val url = big?.img_url
                            if (!TextUtils.isEmpty(url)) {
                                val placeholder = BitmapDrawable(
                                    activity.resources,
                                    resource
                                )
                                ImageLoader.with(context)
                                    .load(url)
                                    .placeholder(placeholder)
                                    .into(holder.detailImage)
                            }
                        }
                    }
                }
            })
    }

    //VIP标签
    private fun bindVipTag(holder: DetailViewHolder, item: WallPaperBean) {
        // The VIP badge shows only when vipFeatures equals 1; any other value, including 0, hides
        // it.
        holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility =
            if (item.vipFeatures == 1) VISIBLE else GONE
    }

    //绑定标签、作者、描述等
    private fun bindCountsAndTags(holder: DetailViewHolder, item: WallPaperBean) {
        // applyImageWallpaper shows this overlay for type 1. Every bind of type 1, including
        // refreshDownloadProgress, hides it again.
        if (type == 1) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = GONE
        }
        //设置收藏数量
        val collectCount = item.collectNum
        // Counts of 10000 or more are shown in units of ten thousand, with two decimals and a
        // suffix. For example, 12345 becomes 1.2345, which formats as "1.23" plus the suffix,
        // while 9999 stays "9999".
        holder.collectTextView.text =
            if (collectCount >= 10000)
                NumberUtils.format((collectCount / 10000f), 2) + StringDecoder.decode("")
            else
                collectCount.toString()
        // Likes use the same rule as collects: 25000 gives 2.5 in units of ten thousand, formatted
        // with two decimals plus the suffix.
        val likeCount = item.likeNum
        holder.likeCountView.text =
            if (likeCount >= 10000) NumberUtils.format(
                (likeCount / 10000f),
                2
            ) + StringDecoder.decode("") else likeCount.toString()
        //设置收藏状态
        if (item.collectStatus) {
            // Both branches set an icon, so a recycled holder never keeps the previous item's
            // collect or like state.
            holder.itemView.findViewById<ImageView>(R.id.ivCollect)
                .setImageResource(R.mipmap.ic_collect_yes)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivCollect)
                .setImageResource(R.mipmap.ic_collect_no)
        }
        //设置点赞状态
        if (item.likeStatus) {
            holder.itemView.findViewById<ImageView>(R.id.ivLike)
                .setImageResource(R.mipmap.ic_like_yes)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivLike)
                .setImageResource(R.mipmap.ic_like_no)
        }
        // Logs the layout position that this counts-and-tags bind is for.
        Tag.logWithTag("${StringDecoder.decode("")}${holder.layoutPosition}")
        holder.itemView.findViewById<TextView>(R.id.tv_author)
            .text = "${StringDecoder.decode("")}${item.designer}"
        val rcvTag = holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag)
        // The tag list is hidden first and shown again only when parsing succeeds. A recycled
        // holder therefore never shows the last item's chips for an item whose tags are null or
        // malformed.
        rcvTag.visibility = INVISIBLE
        item.tags?.let {
            // Two decoded substrings are removed, the rest is split, and each piece loses its
            // first and last character. For example, a piece "xabcx" yields "abc".
            val cleaned = it
                .replace(StringDecoder.decode(""), "")
                .replace(StringDecoder.decode(""), "")
            // A piece shorter than two characters makes substring throw: for length 1 the end
            // index 0 is below the start index 1. The catch then leaves the tag list invisible,
            // and no chips are shown for that item.
            try {
                val res = cleaned.split(StringDecoder.decode(""))
                    .map { v ->
                        v.substring(1, v.length - 1)
                    }
                if (res.size > 0) {
                    rcvTag.visibility = VISIBLE
                    // A new TagAdapter and FlexboxLayoutManager are created on each bind,
                    // replacing whatever the recycled RecyclerView held before.
                    val tagAdapter = TagAdapter()
                    val manager = FlexboxLayoutManager(activity)
                    with(manager) {
                        // Row direction with wrapping and start alignment makes the chips flow
                        // left to right and move to a new line when the width runs out.
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        justifyContent = JustifyContent.FLEX_START
                    }
                    rcvTag.layoutManager = manager
                    rcvTag.adapter = tagAdapter
                    tagAdapter.setList(res)
                }
            } catch (e: Exception) {
            }
        }
        //设置描述
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.wallpaperName
    }

    //绑定主要点击事件
    private fun bindClickListeners(holder: DetailViewHolder, item: WallPaperBean) {
        //下载按钮
        holder.downloadView.setOnClickListener {
            // Download is debounced and gated inside onDownloadClick, not here.
            onDownloadClick(holder, item)
        }

        //分享按钮
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            // Share has no debounce and no VIP or ad gate, unlike the other actions.
            shareWallpaper(holder, item)
        }

        //充电动画设置按钮
        holder.itemView.findViewById<LinearLayout>(R.id.btSetChargeAnim).setOnClickListener {
            // Both charge buttons lead to the same gated flow.
            applyChargeWallpaper(holder, item)
        }
        //附带充电动画设置按钮
        holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge).setOnClickListener {
            applyChargeWallpaper(holder, item)
        }
        //设置壁纸，底部按钮
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener {
            // Both set buttons call onSetWallpaperAction, which debounces on
            // holder.setWallpaperView. The two buttons therefore share one 1000 ms window: a tap
            // on one blocks a quick tap on the other.
            onSetWallpaperAction(holder, item)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.btSetWallPaper).setOnClickListener {
            onSetWallpaperAction(holder, item)
        }
        // Tapping the root toggles the overlay. Hiding it clears group, both style groups and
        // clCharge. Showing it repeats bindVideoItem's style choice, except that for type 1
        // clCharge simply stays hidden.
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            val group = holder.itemView.findViewById<Group>(R.id.group)
            val styleCommon = holder.itemView.findViewById<Group>(R.id.styleCommon)
            val styleCharge = holder.itemView.findViewById<Group>(R.id.styleCharge)
            if (group.visibility == VISIBLE) {
                group.visibility = GONE
                styleCommon.visibility = GONE
                styleCharge.visibility = GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge).visibility = GONE
            } else {
                group.visibility = VISIBLE

                if (isChargeStyle()) {
                    holder.itemView.findViewById<Group>(/* id = */ R.id.styleCommon).visibility =
                        GONE
                    holder.itemView.findViewById<Group>(/* id = */ R.id.styleCharge).visibility =
                        VISIBLE
                } else {
                    holder.itemView.findViewById<Group>(/* id = */ R.id.styleCommon).visibility =
                        VISIBLE
                    holder.itemView.findViewById<Group>(/* id = */ R.id.styleCharge).visibility =
                        GONE
                    if (type == 0) {
                        holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge).visibility =
                            VISIBLE
                    }
                }
            }
            // The VIP badge toggles on its own visibility, not on group. When it is shown again,
            // bindVipTag re-checks vipFeatures, so a non-VIP item stays hidden.
            val vipView = holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper)
            if (vipView.visibility == VISIBLE) {
                vipView.visibility = GONE
            } else {
                bindVipTag(holder, item)
            }
        }
        //收藏点击事件
        holder.collectView.setOnClickListener {
            // DebouncingUtils rejects a second tap on the same view within 1000 ms, so a double
            // tap toggles the collect state only once.
            if (!DebouncingUtils.isValid(holder.collectView, 1000)) return@setOnClickListener

            // The event is logged before the login check, so taps by logged-out users are counted
            // too.
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    source = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    function = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    category = DetailPresenter.latestCategory?.name.toString(),
                    objectId = item.id.toString(),
                    from = fromPageTag
                )
            )
            // A logged-out user gets a login dialog that cannot be dismissed by tapping outside.
            // This tap does not go on to toggleCollect after the dialog.
            if (!UserManager.isLoggedIn()) {
                val builder: PopupBuilder.Builder = PopupBuilder.Builder(activity)
                    .setDismissOnTouchOutside(false)
                val dialog = LoginDialog(activity)
                builder.asCustom(dialog).show()
            } else {
                // The actual collect change is delegated to detailView; this adapter does not
                // change collectStatus itself.
                detailView.toggleCollect(item)
            }
        }

        // Like handling mirrors collect: a 1000 ms debounce on likeView, an event, a login check,
        // then detailView.toggleLike.
        holder.likeView.setOnClickListener {
            if (!DebouncingUtils.isValid(holder.likeView, 1000)) return@setOnClickListener

            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    source = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    function = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    category = DetailPresenter.latestCategory?.name.toString(),
                    objectId = item.id.toString(),
                    from = fromPageTag
                )
            )
            if (!UserManager.isLoggedIn()) {
                val builder: PopupBuilder.Builder = PopupBuilder.Builder(activity)
                    .setDismissOnTouchOutside(false)
                val dialog = LoginDialog(activity)
                builder.asCustom(dialog).show()
            } else {
                detailView.toggleLike(item)
            }
        }
    }

    //充电壁纸设置与权限处理
    fun applyChargeWallpaper(holder: DetailViewHolder, item: WallPaperBean) {
        // The event includes userType, and it is logged on every call, before the access check.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                function = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                category = DetailPresenter.latestCategory?.name.toString(),
                objectId = item.id.toString(),
                userType = UserManager.userType,
                from = fromPageTag
            )
        )
        // When isVideoAdAvailable is false, the overlay permission step runs directly. Otherwise
        // checkVipAccess decides: success continues to checkOverlayPermission, failure opens the
        // charge-entry support dialog.
        if (!isVideoAdAvailable()) {
            checkOverlayPermission(holder, item)
        } else {
            WallpaperCacheManager.checkVipAccess(
                activity,
                item,
                type,
                object : PayCallback<Int, Int> {
                    // currentVipType is ignored; any success continues the same way.
                    override fun onSuccess(currentVipType: Int) {
                        checkOverlayPermission(holder, item)
                    }

                    override fun onFailure(from: Int) {
                        showSupportDialogForShare(holder, item)
                    }
                })
        }
    }

    //设置壁纸主逻辑
    private fun onSetWallpaperAction(holder: DetailViewHolder, item: WallPaperBean) {
        // This debounce is shared by tvSetWallpaper and btSetWallPaper because both end up here
        // with the same view key.
        if (!DebouncingUtils.isValid(holder.setWallpaperView, 1000)) return
        // fromId chooses between two decoded values: one for type 0 and one for every other type.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                function = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                category = DetailPresenter.latestCategory?.name.toString(),
                objectId = item.id.toString(),
                userType = UserManager.userType,
                from = fromPageTag,
                fromId = if (type == 0) StringDecoder.decode(
                    ""
                ) else StringDecoder.decode("")
            )
        )
        // Same gate as the other actions. Success or a skipped gate calls setWallpaper, and
        // failure opens the set-entry support dialog.
        if (isVideoAdAvailable().not()) {
            setWallpaper(holder, item)
        } else {
            WallpaperCacheManager.checkVipAccess(
                activity,
                item,
                type,
                object : PayCallback<Int, Int> {
                    override fun onSuccess(currentVipType: Int) {
                        setWallpaper(holder, item)
                    }

                    override fun onFailure(from: Int) {
                        showSupportDialogForSet(holder, item)
                    }
                })
        }
    }

    /**
     * holder is unused; the share dialog gets only the activity, the item and the adapter type.
     */
    private fun shareWallpaper(holder: DetailViewHolder, item: WallPaperBean) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                function = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                objectId = item.id.toString()
            )
        )
        WallpaperCacheManager.showShareDialog(activity, item, type)
    }

    private fun onDownloadClick(holder: DetailViewHolder, item: WallPaperBean) {
        // The debounce key is downloadView, separate from the set and collect buttons.
        if (!DebouncingUtils.isValid(holder.downloadView, 1000)) return
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                function = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                category = DetailPresenter.latestCategory?.name.toString(),
                objectId = item.id.toString(),
                userType = UserManager.userType,
                from = fromPageTag,
                fromId = if (type == 0) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            )
        )
        // Access is granted or skipped before the storage permission is requested, so the
        // permission prompt never appears for a user who fails checkVipAccess.
        if (isVideoAdAvailable().not()) {
            requestStoragePermission(holder, item)
        } else {
            WallpaperCacheManager.checkVipAccess(
                activity,
                item,
                type,
                object : PayCallback<Int, Int> {
                    override fun onSuccess(currentVipType: Int) {
                        requestStoragePermission(holder, item)
                    }

                    override fun onFailure(from: Int) {
                        showSupportDialogForDownload(holder, item)
                    }
                })
        }
    }

    //对外接口 - 刷新指定位置的数量与标签
    fun refreshDownloadProgress(position: Int) {
        // Despite its name, this rebinds counts, icons, author and tags from the itemMap entry for
        // the position. If no entry exists, the cast of null throws and the catch turns the call
        // into a no-op.
        try {
            val map = WallpaperCacheManager.itemMap
            val item = map[position] as DetailAdController.DetailItem
            bindCountsAndTags(item.holder, item.item)
        } catch (e: Exception) {
        }
    }

    /**
     * Type 0 applies the cached live wallpaper, downloading it first if needed. Type 1 sets the
     * image bitmap through WallpaperManager. Other types do nothing.
     */
    private fun setWallpaper(holder: DetailViewHolder, item: WallPaperBean) {
        when (type) {
            0 -> {
                applyStaticWallpaper(item)
            }

            1 -> {
                applyImageWallpaper(holder, item)
            }

            else -> {
            }
        }
    }

    //显示支持作者弹窗（设置壁纸入口）
    private fun showSupportDialogForSet(holder: DetailViewHolder, item: WallPaperBean) {
        // The third argument tells the three support dialogs apart: 0 here, 1 for download, 2 for
        // the charge entry.
        WallpaperCacheManager.showSupportAuthor(
            activity,
            item,
            0,
            type,
            object : SupportAuthorDialog.AuthorActionListener {
                // Each ad play adds 1 to the usage counter before the ad is requested. The ad is
                // shown in the item's flDetailVideoAd container.
                override fun onPlayAd() {
                    //记录使用次数
                    UserManager.recordUsage(StringDecoder.decode(""), 1)
                    AdConfigManager.showVideoAd(
                        activity,
                        if (type == 0) {
                            StringDecoder.decode("")
                        } else {
                            StringDecoder.decode("")
                        },
                        StringDecoder.decode(""),
                        holder.itemView.findViewById<FrameLayout>(/* id = */ R.id.flDetailVideoAd),
                        object : AdListenerAdapter() {
                            // Only the request is tracked here; the click is tracked in
                            // onAdClicked.
                            override fun onAdRequest() {
                                trackPlayAdRequest(holder)
                            }

                            // In this listener, setWallpaper runs from onAdClicked and from
                            // onAdMessage; no other callback resumes the set action.
                            override fun onAdClicked() {
                                trackPlayAd(holder)
                                setWallpaper(holder, item)
                            }

                            // Placing the ad into a view disables the later ad flow, as
                            // onAdMessage also does.
                            override fun showInto(viewGroup: ViewGroup?) {
                                UserManager.disableAdFlow()
                            }

                            override fun onAdMessage(s: String) {
                                //禁用后续的广告流程
                                UserManager.disableAdFlow()
                                //继续之前的流程
                                setWallpaper(holder, item)
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * holder is unused. objectId depends only on the adapter type: one decoded value each for 0
     * and 1, and empty for anything else.
     */
    private fun trackPlayAd(holder: DetailViewHolder) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                function = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                objectId = when (type) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
    }

    /**
     * Unlike trackPlayAd, this event has no function field.
     */
    private fun trackPlayAdRequest(holder: DetailViewHolder) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                source = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                objectId = when (type) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
    }

    //应用动态壁纸逻辑
    private fun applyStaticWallpaper(item: WallPaperBean) {
        // The cached file path decides the branch. If the file exists, it is applied at once as a
        // live wallpaper with mode 1. Otherwise downloadWithProgress(item, 0) downloads it and
        // applies it the same way on success.
        val path = WallpaperCacheManager
            .wallpaperCachePath(activity, item)
        if (File(path).exists()) {
            WallpaperCacheManager.setAsLiveWallpaper(
                item,
                activity,
                1
            )
        } else {
            downloadWithProgress(item, 0)
        }
    }

    //应用静态图片壁纸逻辑
    private fun applyImageWallpaper(holder: DetailViewHolder, wallpaper: WallPaperBean) {
        // 显示加载进度条
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = VISIBLE
        // 获取壁纸URL（支持大图列表或普通URL）
        val wallpaperImgUrl = wallpaper.imageGroup?.takeIf { it.isNotEmpty() }?.let { imageGroup ->
            imageGroup[0].takeIf { it?.img_url?.isNotEmpty() == true }?.img_url
        } ?: wallpaper.wallpaperImg
        // 加载Bitmap资源
        ImageLoader.with(activity).asBitmap().load(wallpaperImgUrl)
            .into(object : BitmapTarget<Bitmap>() {

                // 加载被清除时调用
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 隐藏加载进度条
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = GONE
                }

                // 加载失败时调用
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 隐藏加载进度条
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = GONE
                }

                // 资源请求完成时调用
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // 设置建议尺寸
                    val wm = WallpaperManager.getInstance(activity).apply {
                        // The desired dimensions are set to the screen size before setBitmap.
                        // After the bitmap is set, a PageRefreshEvent is posted on the default
                        // EventBus and the progress overlay is hidden. On failure or clear, the
                        // overlay is only hidden.
                        suggestDesiredDimensions(
                            ScreenUtils.getScreenWidth(),
                            ScreenUtils.getScreenHeight()
                        )
                    }
                    // 设置壁纸Bitmap
                    wm.setBitmap(resource)
                    // 发送页面刷新事件
                    EventBus.getDefault().post(PageRefreshEvent())
                    // 隐藏加载进度条
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = GONE
                }
            })
    }

    //下载并带进度回调到UI
    private fun downloadWithProgress(item: WallPaperBean, type: Int) {
        // The parameter type shadows the adapter's type field, so the when below branches on it: 0
        // for a live wallpaper, 1 for a charge wallpaper. The panel opens with hint 0.
        showDownloadProgress(0)
        DownloadHelper.startDownload(
            activity,
            item,
            object : DownloadHelper.DownloadListener {
                override fun onSuccess(item: WallPaperBean) {
                    hideDownloadProgress()
                    // The layout manager is cast to LinearLayoutManager. When no item is fully
                    // visible, the position is -1, getOrNull returns null, and the success is
                    // ignored.
                    val position = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                    // 检查当前项是否匹配
                    val currentItem = data.getOrNull(position) ?: return
                    // The result is applied only if the fully visible item has the downloaded id
                    // and the activity is alive. If the user swiped to another wallpaper
                    // meanwhile, nothing is applied.
                    if (item.id != currentItem.id || activity.isDestroyed) {
                        return
                    }
                    //如果本地文件已存在，并且就是下载完毕的文件
                    val filePath = WallpaperCacheManager.wallpaperCachePath(activity, item)
                    // The cache path is checked again, and nothing is applied if the file is not
                    // there.
                    if (File(filePath).exists()) {
                        when (type) {
                            0 -> {
                                WallpaperCacheManager.setAsLiveWallpaper(
                                    item,
                                    activity,
                                    1
                                )
                            }

                            // The same pair of calls as applyDownloadedWallpaper: save the charge
                            // wallpaper, then report it with mode 2.
                            1 -> {
                                ChargeManager.saveWallPaper(item)
                                WallpaperCacheManager.onWallpaperSet(activity, 2, item)
                            }
                        }
                    }
                }

                // The percent text is written to the activity-level panel, which is shared by
                // whichever download is running.
                override fun onProgress(current: Int, total: Int) {
                    val percent = formatProgressPercent(current, total)
                    activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                        .findViewById<TextView>(R.id.tvDownloadProgress).text =
                        percent
                }

                // A failure only hides the panel; no message is shown here.
                override fun onFailure() {
                    hideDownloadProgress()
                }
            }
        )
    }

    //显示支持作者弹窗（充电动画入口）
    private fun showSupportDialogForShare(holder: DetailViewHolder, item: WallPaperBean) {
        // Reached only from applyChargeWallpaper's failure branch, and it resumes with
        // checkOverlayPermission. The scene is a fixed decoded value here, not chosen by type as
        // in the other two dialogs.
        WallpaperCacheManager.showSupportAuthor(
            activity, item, 2,
            type,
            object : SupportAuthorDialog.AuthorActionListener {
                override fun onPlayAd() {
                    //记录使用次数
                    UserManager.recordUsage(StringDecoder.decode(""), 1)
                    AdConfigManager.showVideoAd(
                        activity = activity,
                        scene = StringDecoder.decode(""),
                        adKey = StringDecoder.decode(""),
                        container = holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd),
                        object : AdListenerAdapter() {
                            override fun onAdRequest() {
                                // Only this listener calls super.onAdRequest before tracking.
                                super.onAdRequest()
                                trackPlayAdRequest(holder)
                            }

                            override fun onAdClicked() {
                                trackPlayAd(holder)
                                checkOverlayPermission(holder, item)
                            }

                            override fun showInto(viewGroup: ViewGroup?) {
                                UserManager.disableAdFlow()
                            }

                            override fun onAdMessage(s: String) {
                                //禁用后续的广告流程
                                UserManager.disableAdFlow()
                                //继续之前的流程
                                checkOverlayPermission(holder, item)
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * The media key is the wallpaper id plus a decoded suffix, checked with kind 0. If the media
     * is already saved, a toast is shown and the panel is hidden on the main thread, and no
     * download starts. Otherwise loadWallpaper reports through callback.
     */
    private fun downloadDynamic(
        holder: DetailViewHolder,
        wallpaper: WallPaperBean,
        callback: MediaSaver.SaveCallback
    ) {
        val wallpaperId = wallpaper.id.toString() + StringDecoder.decode("")
        showDownloadProgress(1)
        MediaSaver.apply {
            if (hasMedia(activity, wallpaperId, 0)) {
                runOnMainThread {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    hideDownloadProgress()
                }
                return
            }
            loadWallpaper(activity, wallpaper, callback)
        }
    }

    //权限检查逻辑（悬浮窗权限等）
    private fun checkOverlayPermission(holder: DetailViewHolder, item: WallPaperBean) {
        // Below API 23 the overlay permission is granted at install time, so the wallpaper is
        // applied without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyDownloadedWallpaper(item)
        } else {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                applyDownloadedWallpaper(item)
            } else {
                // Without the permission, an explanation dialog appears first. The system request
                // starts only from its onOpen.
                PopupBuilder.Builder(activity)
                    .asCustom(RequestFloatPermissionDialog(activity, object :
                        RequestFloatPermissionDialog.Callback2 {
                        override fun onOpen() {
                            // The suppression flag is set to true before requestDrawOverlays sends
                            // the user to the system settings screen.
                            AdLifecycleManager.markAdSuppressed(true)
                            PermissionUtils
                                .requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        applyDownloadedWallpaper(item)
                                    }

                                    // A denial only shows a toast, and the charge wallpaper is not
                                    // applied.
                                    override fun onDenied() {
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                    }
                                })
                        }
                    }))
                    .show()
            }
        }
    }

    //应用已下载的充电壁纸，未下载则先下载
    private fun applyDownloadedWallpaper(item: WallPaperBean) {
        // A cached file is saved and reported at once with mode 2. Otherwise
        // downloadWithProgress(item, 1) downloads it and makes the same two calls on success.
        val path = WallpaperCacheManager.wallpaperCachePath(activity, item)
        if (File(path).exists()) {
            // 保存充电壁纸
            ChargeManager.saveWallPaper(item)
            WallpaperCacheManager.onWallpaperSet(activity, 2, item)
        } else {
            downloadWithProgress(item, 1)
        }
    }

    /**
     * This mirrors downloadDynamic but checks kind 1 and saves through downloadWallpaperImage.
     */
    private fun downloadStatic(
        holder: DetailViewHolder,
        wallpaper: WallPaperBean,
        callback: MediaSaver.SaveCallback
    ) {
        val wallpaperId = wallpaper.id.toString() + StringDecoder.decode("")
        showDownloadProgress(1)
        MediaSaver.apply {
            if (hasMedia(activity, wallpaperId, 1)) {
                runOnMainThread {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    hideDownloadProgress()
                }
                return
            }
            downloadWallpaperImage(activity, wallpaper, callback)
        }
    }

    //下载进度回调工具方法
    private fun formatProgressPercent(current: Int, total: Int): String {
        // The ratio is rounded to two decimals, then scaled to a whole percent. For example, 512
        // of 2048 gives 0.25, "0.25" and then "25%". If formatting or parsing throws, the result
        // is an empty string.
        var progressText = ""
        val percentage = (current * 1.0f) / total
        try {
            val text = NumberUtils.format(percentage, 2)
            progressText = ((text.toFloat() * 100).toInt()).toString() + "%"
        } catch (e: Exception) {
        }
        return progressText
    }

    //根据壁纸类型执行下载
    private fun executeDownload(wallpaper: WallPaperBean, holder: DetailViewHolder) {
        // One callback serves both kinds of download. onProgress writes to the panel directly,
        // while onComplete and onError post their UI work through runOnMainThread.
        val downloadCallback = object : MediaSaver.SaveCallback {
            override fun onProgress(currentBytes: Int, totalBytes: Int) {
                val progressText = formatProgressPercent(currentBytes, totalBytes)
                activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                    .findViewById<TextView>(R.id.tvDownloadProgress).text = progressText
            }

            override fun onComplete() {
                runOnMainThread {
                    hideDownloadProgress()
                    // showDownloadSuccess receives the adapter type, not a download-specific
                    // value.
                    WallpaperCacheManager.showDownloadSuccess(activity, type, wallpaper)
                }
            }

            override fun onError() {
                runOnMainThread {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    hideDownloadProgress()
                }
            }
        }
        // Type 0 saves a video through downloadDynamic and type 1 saves an image through
        // downloadStatic. Other types start nothing and leave no panel open.
        when (type) {
            0 -> downloadDynamic(holder, wallpaper, downloadCallback)
            1 -> downloadStatic(holder, wallpaper, downloadCallback)
            else -> {
            }
        }
    }

    /**
     * Both decoded permissions must be granted to skip the request. When they are granted, or
     * granted through the prompt, executeDownload runs; a denial shows RequestPermissionDialog
     * with an empty callback, so the download does not resume.
     */
    private fun requestStoragePermission(holder: DetailViewHolder, wallpaper: WallPaperBean) {
        if (!PermissionUtils.isGranted(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        ) {
            PermissionUtils.permission(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        executeDownload(wallpaper, holder)
                    }

                    override fun onDenied() {
                        PopupBuilder.Builder(activity)
                            .asCustom(RequestPermissionDialog(activity).setCallback {})
                            .show()
                    }
                }).request()
        } else {
            executeDownload(wallpaper, holder)
        }
    }

    //显示支持作者弹窗（下载入口）
    private fun showSupportDialogForDownload(holder: DetailViewHolder, item: WallPaperBean) {
        // The download-entry support dialog uses entry code 1 and resumes with
        // requestStoragePermission after the ad is clicked or reports a message.
        WallpaperCacheManager.showSupportAuthor(
            activity,
            item,
            1,
            type,
            object : SupportAuthorDialog.AuthorActionListener {
                override fun onPlayAd() {
                    //记录使用次数
                    UserManager.recordUsage(StringDecoder.decode(""), 1)
                    AdConfigManager.showVideoAd(
                        activity = activity,
                        scene = if (type == 0) {
                            StringDecoder.decode("")
                        } else {
                            StringDecoder.decode("")
                        },
                        adKey = StringDecoder.decode(""),
                        container = holder.itemView.findViewById<FrameLayout>(/* id = */ R.id.flDetailVideoAd),
                        object : AdListenerAdapter() {
                            override fun onAdRequest() {
                                trackPlayAdRequest(holder)
                            }

                            override fun onAdClicked() {
                                trackPlayAd(holder)
                                requestStoragePermission(holder, item)
                            }

                            override fun showInto(viewGroup: ViewGroup?) {
                                UserManager.disableAdFlow()
                            }

                            override fun onAdMessage(s: String) {
                                //禁用后续的广告流程
                                UserManager.disableAdFlow()
                                //继续之前的流程
                                requestStoragePermission(holder, item)
                            }
                        }
                    )
                }
            }
        )
    }

    // 滑动状态监听
    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
        // Glide requests are paused while the list drags or settles, and resumed on idle only if
        // this listener paused them. Exceptions are swallowed, for example when Glide.with is
        // called on a destroyed activity.
        when (newState) {
            // 停止滑动时恢复加载图片
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE -> {
                try {
                    if (isScrolling) {
                        ImageLoader.with(activity).resumeRequests()
                    }
                    isScrolling = false
                } catch (_: Exception) {
                }
            }
            // 滑动时停止加载图片
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING, androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING -> {
                try {
                    isScrolling = true
                    ImageLoader.with(activity).pauseRequests()
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * True only when ads are enabled, the user is not VIP, no trial is active, the account is not
     * expired, and either feature 288 is enabled or the cache manager's setting is disabled. For
     * example, a VIP user gets false, and every gated action skips checkVipAccess.
     */
    private fun isVideoAdAvailable(): Boolean {
        return AdConfigManager.isAdEnabled() && UserManager.isVip().not() &&
                UserManager.isTrialActive().not() &&
                UserManager.isExpired().not() &&
                (UserManager.isFeatureEnabled(288) || WallpaperCacheManager.isSettingEnabled().not())
    }

    // -------------------- UI 辅助方法 --------------------

    //显示下载进度
    private fun showDownloadProgress(downType: Int = 0) {
        // The panel belongs to the activity, not the item. Its progress text is cleared, and its
        // hint is set by downType: 0 from downloadWithProgress, 1 from the media downloads, empty
        // otherwise.
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text =
            ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint).text =
            if (downType == 0) {
                StringDecoder.decode("")
            } else if (downType == 1) {
                StringDecoder.decode("")
            } else {
                ""
            }
    }

    /**
     * A null recyclerViewTag never equals the decoded constant, so such a list uses the common
     * style.
     */
    private fun isChargeStyle(): Boolean {
        return recyclerViewTag == StringDecoder.decode("")
    }

    /**
     * Clearing both texts here means the next showDownloadProgress starts from blank, even if a
     * stale onProgress wrote to the panel in between.
     */
    private fun hideDownloadProgress() {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = GONE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownloadProgress).text =
            ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
            .findViewById<TextView>(R.id.tvDownLoadProgressHint).text = ""
    }

}
