/*
 * Shows a live camera preview as the wallpaper: the engine opens the camera whose ID is read from
 * the SPUtils file named by PREFS and streams a repeating preview request onto the wallpaper
 * surface. The surface callback registered in onSurfaceCreated triggers the first openCamera. Its
 * onOpened callback stores the device and calls createCaptureSession, whose onConfigured stores
 * the session and starts the preview. Visibility changes reopen or close the camera once any
 * device callback has set cameraStateKnown, and a start command reloads the ID and restarts the
 * camera on the last engine created.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.StringDecoder

/**
 * The service keeps only the most recent engine, so onStartCommand reaches just that one;
 * storedValue is read when the service is constructed and again on each start command, and
 * openCamera uses whatever value it holds at the time of the call.
 */
class TransparentWallpaperService : WallpaperService() {
    // 存储创建的CameraEngine
    private var engine: CameraEngine? = null
    // 存储摄像头的ID
    private var storedValue: String = SPUtils.getInstance(TransparentWallpaperService.PREFS).getString(StringDecoder.decode(""), StringDecoder.decode(""))

    override fun onCreate() {
        super.onCreate()
        // 打印日志
        Tag.logWithTag(StringDecoder.decode(""))
    }

    /**
     * Each call replaces the stored reference, so an older engine keeps running but no longer
     * receives the restarts from onStartCommand.
     */
    override fun onCreateEngine(): Engine {
        // 打印日志
        Tag.logWithTag(StringDecoder.decode(""))
        // 创建CameraEngine
        engine = CameraEngine()
        return engine!!
    }

    /**
     * Closing before opening releases the current device and session first, so the newly read ID
     * is the one opened; with no engine yet, the null-aware calls do nothing and only the ID is
     * updated.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 打印日志
        Tag.logWithTag(StringDecoder.decode(""))
        // 获取摄像头ID
        storedValue = SPUtils.getInstance(TransparentWallpaperService.PREFS).getString(StringDecoder.decode(""), StringDecoder.decode(""))
        // 关闭摄像头
        engine?.closeCamera()
        // 打开摄像头
        engine?.openCamera()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Holds the camera objects for one wallpaper surface; cameraDevice and captureSession are set
     * only from camera callbacks and cleared together by closeCamera.
     */
    inner class CameraEngine : Engine() {
        // CameraManager
        private var cameraManager: CameraManager? = null
        // 打开的摄像头
        private var cameraDevice: CameraDevice? = null
        // 相机捕获会话
        private var captureSession: CameraCaptureSession? = null
        // 打开的摄像头状态是否已知
        private var cameraStateKnown = false

        /**
         * Opens a session on the current device with the wallpaper surface as its only output; a
         * null device or an exception thrown by the camera here is caught, logged and printed
         * instead of reaching the caller.
         */
        private fun createCaptureSession() {
            try {
                // 打印日志
                Tag.logWithTag(StringDecoder.decode(""))
                // 创建相机捕获会话
                cameraDevice!!.createCaptureSession(
                    //要捕获图像的目标 设置显示摄像头的区域
                    listOf(surfaceHolder.surface),
                    //相机捕获会话信息的回调接口
                    object : CameraCaptureSession.StateCallback() {
                        // The null check covers closeCamera running between the session request
                        // and this callback, in which case the session is not stored and no
                        // preview starts. Otherwise a preview-template request aimed at the same
                        // surface, with auto focus set, repeats until the session is closed.
                        override fun onConfigured(session: CameraCaptureSession) {
                            //如果摄像头已经关闭 就直接返回了
                            if (cameraDevice == null) return
                            // 存储相机捕获会话
                            captureSession = session
                            //创建拍照的builder对象，一次完整的拍照动作
                            //需要相机设备提供CaptureRequest，builder设置摄像头参数（自动对焦、自动曝光等）
                            cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                                .apply {
                                    //设置图像的输出的目标
                                    addTarget(surfaceHolder.surface)
                                    // 设置自动对焦
                                    set(
                                        CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_AUTO
                                    )
                                }
                                .apply { captureSession?.setRepeatingRequest(build(), null, null) }
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {

                        }

                    },
                    //使用调用者线程的Looper使用线程安全的方式来管理CaptureSession
                    null
                )
            } catch (e: Throwable) {
                // 打印日志
                Tag.logWithTag(StringDecoder.decode(""))
                e.printStackTrace()
            }
        }

        /**
         * Releases the camera before the base teardown so the device is not left open after the
         * engine ends.
         */
        override fun onDestroy() {
            // 关闭摄像头
            closeCamera()
            super.onDestroy()
        }

        /**
         * Opening is deferred to the holder's own surfaceCreated callback, so the camera is only
         * pointed at a surface that already exists.
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            // 摄像头绑定在SurfaceHolder上显示
            // addCallback添加SurfaceHolder状态监听回调
            holder?.addCallback(object : SurfaceHolder.Callback {
                // 当Surface第一次创建后会立即调用该函数。
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // 打开相机
                    openCamera()
                }

                // 当Surface的状态（大小和格式）发生变化的时候调用该函数，在surfaceCreated调用后该函数至少被调用一次。
                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                // 当Surface将要被销毁的时候调用该函数。
                override fun surfaceDestroyed(holder: SurfaceHolder) {
                }
            })
        }

        /**
         * Until a device callback has run, cameraStateKnown is false and visibility changes are
         * ignored, so a show or hide cannot start a second open while the first one is pending.
         * Trace: the open succeeds and the flag becomes true; hiding calls closeCamera, which
         * clears cameraDevice; showing again finds it null and reopens the camera with the current
         * storedValue.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            // 当摄像头状态未知的时候，直接返回。
            if (!cameraStateKnown) return

            // 当壁纸可见时，开启摄像头，否则，关闭摄像头
            if (visible) {
                // 摄像头为空打开摄像头
                if (cameraDevice == null) {
                    // The other branch is reached only when the device is still held while
                    // visible, and it builds a fresh capture session on that device.
                    openCamera()
                } else {
                    // 不为空创建Session
                    createCaptureSession()
                }
            } else {
                // 关闭摄像头
                closeCamera()
            }
        }

        /**
         * A missing permission ends the call without any message. Each of the three device
         * callbacks below sets cameraStateKnown, however the open ends, and onError closes the
         * camera it is given directly when that camera is not the stored one.
         */
        fun openCamera() {
            // 获取CameraManager
            cameraManager =
                getSystemService(StringDecoder.decode("")) as CameraManager?
            if (
                ContextCompat.checkSelfPermission(
                    applicationContext,
                    StringDecoder.decode("")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // 打开相机
            cameraManager?.openCamera(
                storedValue,//相机设备
                object : CameraDevice.StateCallback() {
                    // 当相机设备断开连接
                    override fun onDisconnected(camera: CameraDevice) {
                        // 相机状态已知
                        cameraStateKnown = true
                        // 打印日志
                        Tag.logWithTag(StringDecoder.decode(""))
                        //关闭相机设备
                        closeCamera()
                    }

                    // 当相机设备发生致命错误
                    override fun onError(camera: CameraDevice, error: Int) {
                        // 相机状态已知
                        cameraStateKnown = true
                        // 显示提示框
                        ToastUtils.showShort(StringDecoder.decode(""))
                        // 关闭出错的相机设备
                        if (camera == cameraDevice) closeCamera() else camera.close()
                    }

                    // 当相机设备成功打开之后才会被调用
                    override fun onOpened(camera: CameraDevice) {
                        // 相机状态已知
                        cameraStateKnown = true
                        // 存储打开相机设备
                        cameraDevice = camera
                        // 创建相机捕获会话信息
                        createCaptureSession()
                    }
                },
                null//使用调用者线程的Looper使用线程安全的方式来管理cameraDevice
            )
        }

        //关闭相机设备
        fun closeCamera() {
            // The device is closed and cleared before the session; an onConfigured that arrives
            // later then sees the null device and drops its session.
            cameraDevice?.apply {
                close()
                cameraDevice = null
            }
            captureSession?.apply {
                close()
                captureSession = null
            }
        }
    }

    /**
     * Each helper builds an explicit intent for this service. Starting it delivers onStartCommand,
     * which reloads the camera ID and restarts the camera on the current engine.
     */
    companion object {
        /** The camera setting's own file: its key is a hidden string, under which the app's default file holds other types. */
        const val PREFS = "transparent"

        /**
         * 启动 [TransparentWallpaperService]
         *
         * @param context 上下文
         */
        fun startService(context: Context) {
            val intent = Intent(context, TransparentWallpaperService::class.java)
            context.startService(intent)
        }

        /**
         * 停止 [TransparentWallpaperService]
         *
         * @param context 上下文
         */
        fun stopService(context: Context) {
            val intent = Intent(context, TransparentWallpaperService::class.java)
            context.stopService(intent)
        }
    }
}
