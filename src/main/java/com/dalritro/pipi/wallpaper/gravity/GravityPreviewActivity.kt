package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.runInBackground
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.gravity.core.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core.preview.GLSurfaceView4D
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.File
import java.net.URL
import unnamed.LayerHost
import unnamed.PayCallback
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager
import com.bumptech.glide.Glide as ImageLoader

/**
 * The 3D preview of a gravity wallpaper (the [GravityBean] extra): its preview image shows while its layer images
 * are fetched into the cache, then [GLSurfaceView4D] draws the layers, tilted with the device. "Apply" sets it as
 * the user's gravity wallpaper.
 */
class GravityPreviewActivity : BaseActivity() {

    private var bean: GravityBean? = null
    private var surfaceView: GLSurfaceView4D? = null

    override fun getLayoutId(): Int = R.layout.activity_gravity_preview

    override fun initData() {
        bean = intent.getSerializableExtra(StringDecoder.decode("")) as? GravityBean
    }

    override fun initView() {
        val bean = bean
        if (bean == null) {
            finish()
            return
        }
        ImageLoader.with(this).load(bean.previewImage).into(findViewById<ImageView>(R.id.imgGravityPreview))
        findViewById<View>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<View>(R.id.tvApply).setOnClickListener { applyWallpaper(bean) }
        val baseName = File(cacheDir, LAYER_DIR + File.separator + bean.id).path + File.separator
        runInBackground {
            val count = fetchLayers(bean, baseName)
            runOnMainThread {
                if (count > 0 && !isDestroyed) showLayers(bean, baseName, count)
            }
        }
    }

    /** Fetches the layer images, back to front, into the files baseName + index; answers how many are there. */
    private fun fetchLayers(bean: GravityBean, baseName: String): Int {
        val layers = bean.imageGroup?.sortedBy { it.depth } ?: return 0
        File(baseName).mkdirs()
        layers.forEachIndexed { index, layer ->
            val file = File(baseName + index)
            if (!file.isFile) {
                try {
                    val part = File(baseName + index + PART)
                    URL(layer.img_url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(file)
                } catch (e: Exception) {
                    return index
                }
            }
        }
        return layers.size
    }

    private fun showLayers(bean: GravityBean, baseName: String, count: Int) {
        val theme = ThemesListObject().apply {
            idx = bean.id
            themeName = bean.wallpaperName
            realThemeFile = baseName
            depth = count
            status = ThemesListObject.Status.INSTALLED
        }
        // The back layer lies deepest and moves most; each layer in front half as much.
        val weights = FloatArray(count) { BACK_WEIGHT / (1 shl it) }
        val view = GLSurfaceView4D(this, theme, LayerHost.LayerSource(baseName, count, weights))
        findViewById<FrameLayout>(R.id.flGravityPreview)
            .addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<View>(R.id.imgGravityPreview).visibility = View.GONE
        surfaceView = view
    }

    /** A VIP wallpaper asks for VIP first (as the detail screen does); then it is reported set. */
    private fun applyWallpaper(bean: GravityBean) {
        WallpaperCacheManager.checkVipAccess(this, bean, APPLY_FLAG, object : PayCallback<Int, Int> {
            override fun onSuccess(code: Int) = WallpaperCacheManager.applyGravity(this@GravityPreviewActivity, APPLY_FLAG, bean)

            override fun onFailure(code: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        surfaceView?.onResume()
    }

    override fun onPause() {
        surfaceView?.onPause()
        super.onPause()
    }

    companion object {
        private const val LAYER_DIR = "gravity"
        private const val PART = ".part"
        private const val BACK_WEIGHT = 0.3f

        /** The success dialog's kind for a gravity wallpaper. */
        private const val APPLY_FLAG = 3
    }
}
