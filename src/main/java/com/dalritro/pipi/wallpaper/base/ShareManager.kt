/*
 * Builds a WeChat webpage share and sends it through an IWXAPI created lazily against the
 * application context. shareToWeChat fills a WXWebpageObject with a decoded link, adds the shared
 * title and description, turns the app icon into a 150x150 PNG thumbnail through compressToPng,
 * tags the request with a timestamped transaction id and maps flag to a scene.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import java.io.ByteArrayOutputStream
import unnamed.StringDecoder

/**
 * 接入微信分享
 */
object ShareManager {
    private val title = StringDecoder.decode("")
    private val description = StringDecoder.decode("")

    /**
     * Encodes the bitmap as PNG, where the quality value 100 has no effect. When recycle is true
     * the bitmap is freed once its bytes are in the stream, so callers must not use it afterwards.
     */
    private fun compressToPng(bitmap: Bitmap, recycle: Boolean): ByteArray {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        if (recycle) {
            bitmap.recycle()
        }
        val bytes = bos.toByteArray()
        try {
            bos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Appends the current epoch milliseconds to prefix, or uses the milliseconds alone when prefix
     * is null; for example, prefix "a" at 1234 ms gives "a1234".
     */
    private fun appendTimestamp(prefix: String?): String {
        return prefix?.let { it + System.currentTimeMillis().toString() }
            ?: System.currentTimeMillis().toString()
    }

    /**
     * The API object is built on first access rather than when the object loads.
     */
    private val api: Lazy<IWXAPI> = lazy {
        WXAPIFactory.createWXAPI(
            MainApplication.getApplication(), StringDecoder.decode(""), false
        )
    }

    private val getApi: IWXAPI
        get() = api.value


    //微信分享
    //参数1：context
    //参数2：0代表分享到会话；1代表分享到朋友圈

    fun shareToWeChat(context: Context, flag: Int = 0) {
        val webPageObj = WXWebpageObject()
        webPageObj.webpageUrl = StringDecoder.decode("")
        val wxMediaMessage = WXMediaMessage(webPageObj)
        wxMediaMessage.title = title
        wxMediaMessage.description = description
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
        val thumbnail = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // The full-size icon is freed as soon as the scaled copy exists; compressToPng frees the
        // copy.
        bitmap.recycle()
        wxMediaMessage.thumbData = compressToPng(thumbnail, true)
        val message = SendMessageToWX.Req()
        message.transaction = appendTimestamp(StringDecoder.decode(""))
        message.message = wxMediaMessage
        // Any flag other than 0 or 1 falls back to the chat scene, the same as 0.
        message.scene = when (flag) {
            0 -> SendMessageToWX.Req.WXSceneSession
            1 -> SendMessageToWX.Req.WXSceneTimeline
            else -> SendMessageToWX.Req.WXSceneSession
        }
        getApi.sendReq(message)
    }
}
