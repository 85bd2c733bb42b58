/*
 * Full-screen preview of a video wallpaper before it is applied. onCreate reads the video path and
 * mute flag from CallVoiceManager, builds the player and then wires the views; playback begins
 * only once the TextureView's surface is available, and pause and resume follow the activity
 * lifecycle. Tapping apply calls VideoWallpaperService.setWallpaper, notifies the listener stored
 * by the companion's start methods and returns RESULT_OK, while back only finishes. The listener
 * sits in a companion field, so each start call replaces the previous one.
 */
package com.dalritro.pipi.wallpaper.core.activities

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.player.FullTextureView
import unnamed.CallVoiceManager
import unnamed.PlayerFactory
import unnamed.VideoPlayer

class DynamicWallpaperPreviewActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mVideoPlayer: VideoPlayer
    private lateinit var mTextureView: FullTextureView
    private var mVideoSource: String? = null
    private lateinit var mBtnApply: TextView
    private lateinit var mBtnBack: ImageView

    /**
     * Read in onCreate and applied once in initPlayer as volume 0 or 1 on both channels.
     */
    private var bIsMute = false

    /**
     * Set only when onPause actually stopped playback, so onResume resumes just that case and
     * leaves a video that was not playing alone.
     */
    private var bPausedOnPause = false

    private fun initPlayer() {
        mTextureView = findViewById(R.id.full_textureview)
        mVideoPlayer = PlayerFactory.create(2, this)

        mVideoPlayer.setDataSource(mVideoSource)
        if (bIsMute) {
            mVideoPlayer.setVolume(0f, 0f)
        } else {
            mVideoPlayer.setVolume(1f, 1f)
        }
        mVideoPlayer.setSizeChangeListener(object : VideoPlayer.SizeChangeListener {
            override fun onSizeChanged(width: Int, height: Int) {
                // post moves the aspect-ratio change onto the view's UI thread, so the view is
                // resized to the video's size.
                mTextureView.post { mTextureView.setAspectSize(width, height) }
            }
        })
    }

    private fun initView() {
        mBtnApply = findViewById(R.id.btn_apply)
        mBtnBack = findViewById(R.id.btn_back)
        // Depends on initPlayer having assigned mTextureView; calling initView first would throw
        // for the uninitialized lateinit property.
        mTextureView.surfaceTextureListener = mSurfaceTextureListener
        mBtnApply.setOnClickListener(this)
        mBtnBack.setOnClickListener(this)
    }

    private val mSurfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Called each time a surface becomes available, so the player is given the new surface
            // and started only once it can render.
            mVideoPlayer.reset()
            mVideoPlayer.setSurface(Surface(surface))
            mVideoPlayer.start()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_apply) {
            VideoWallpaperService.setWallpaper(this@DynamicWallpaperPreviewActivity)
            // The listener may be null, since start accepts null; the wallpaper call is made first
            // either way.
            mWallpaperActionListener?.onApply(this)
            setResult(RESULT_OK)
            finish()
        } else if (v.id == R.id.btn_back) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_dynamic_wallpaper_preview)
        BarUtils.setStatusBarLightMode(this, true)

        mVideoSource = CallVoiceManager.getVideoPath(this)
        bIsMute = CallVoiceManager.isMute(this)
        // Order matters: initPlayer assigns the views and player that initView wires up.
        initPlayer()
        initView()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Safe to call unconditionally because onCreate always creates the player before any
        // destroy can occur.
        mVideoPlayer.release()
    }

    public override fun onPause() {
        super.onPause()
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause()
            bPausedOnPause = true
        }
    }

    public override fun onResume() {
        super.onResume()
        if (bPausedOnPause) {
            bPausedOnPause = false
            mVideoPlayer.resume()
        }
    }

    companion object {
        private var mWallpaperActionListener: CallVoiceManager.WallpaperActionListener? = null

        /**
         * The listener is stored before launch because the activity reads it from this shared
         * field rather than from the intent; the result arrives in the caller's onActivityResult
         * under requestCode.
         */
        fun start(activity: Activity, requestCode: Int, listener: CallVoiceManager.WallpaperActionListener?) {
            mWallpaperActionListener = listener
            val intent = Intent(activity, DynamicWallpaperPreviewActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startFromFragment(fragment: Fragment, requestCode: Int, listener: CallVoiceManager.WallpaperActionListener?) {
            mWallpaperActionListener = listener
            val intent = Intent(fragment.activity, DynamicWallpaperPreviewActivity::class.java)
            // Uses the fragment's own startActivityForResult so the result is delivered to the
            // fragment rather than only to its activity.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
