/*
 * Sends the app's events and data to its content server as JSON POSTs, one request per call on a
 * daemon thread pool, and delivers the result on the main thread through a JsonCallback. Every
 * public send method funnels into post with a fixed method name, which becomes the last path
 * segment after api/. The server base is read when post is called, from a JVM property first and
 * otherwise from the string resource. The resource needs the application context stored by Setup;
 * without either source the request fails before connecting.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.startup.Initializer
import com.dalritro.pipi.wallpaper.R
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's client of its content server: each call is one `POST <base>api/<method name>` with the caller's JSON,
 * sent off the main thread; the callback runs on the main thread. The base URL is the JVM property
 * `content.server.url` when set, else the string resource `content_server_url`.
 */
class EventSender {

    fun sendAccountData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendAccountData", params, callback)
    fun sendAlertData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendAlertData", params, callback)
    fun sendCheckoutData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendCheckoutData", params, callback)
    fun sendErrorData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendErrorData", params, callback)
    fun sendFeedbackData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendFeedbackData", params, callback)
    fun sendGiftData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendGiftData", params, callback)
    fun sendHelpData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendHelpData", params, callback)
    fun sendInviteData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendInviteData", params, callback)
    fun sendLoginData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendLoginData", params, callback)
    fun sendLogoutData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendLogoutData", params, callback)
    fun sendMessageData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendMessageData", params, callback)
    fun sendNoticeData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendNoticeData", params, callback)
    fun sendOrderData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendOrderData", params, callback)
    fun sendProfileData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendProfileData", params, callback)
    fun sendPurchaseData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendPurchaseData", params, callback)
    fun sendRewardData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendRewardData", params, callback)
    fun sendSearchData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendSearchData", params, callback)
    fun sendSessionData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendSessionData", params, callback)
    fun sendSettingsData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendSettingsData", params, callback)
    fun sendSignupData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendSignupData", params, callback)
    fun sendTrackData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendTrackData", params, callback)
    fun sendUpdateData(params: JSONObject, callback: GenderDialogContract.JsonCallback) = post("sendUpdateData", params, callback)

    /**
     * The event calls send an empty JSON object, so the server sees only the method name.
     */
    fun sendCancelEvent(callback: GenderDialogContract.JsonCallback) = post("sendCancelEvent", JSONObject(), callback)
    fun sendDefaultEvent(callback: GenderDialogContract.JsonCallback) = post("sendDefaultEvent", JSONObject(), callback)
    fun sendExitEvent(callback: GenderDialogContract.JsonCallback) = post("sendExitEvent", JSONObject(), callback)
    fun sendHintEvent(callback: GenderDialogContract.JsonCallback) = post("sendHintEvent", JSONObject(), callback)
    fun sendOpenEvent(callback: GenderDialogContract.JsonCallback) = post("sendOpenEvent", JSONObject(), callback)
    fun sendPauseEvent(callback: GenderDialogContract.JsonCallback) = post("sendPauseEvent", JSONObject(), callback)
    fun sendResumeEvent(callback: GenderDialogContract.JsonCallback) = post("sendResumeEvent", JSONObject(), callback)
    fun sendShareEvent(callback: GenderDialogContract.JsonCallback) = post("sendShareEvent", JSONObject(), callback)

    fun sendLevelEvent(type: Int, callback: GenderDialogContract.JsonCallback) =
        post("sendLevelEvent", JSONObject().put("type", type), callback)

    /**
     * Sends the same {"type": n} body as sendLevelEvent, only to a different method; the callback
     * comes first here.
     */
    fun sendTypedEvent(callback: GenderDialogContract.JsonCallback, type: Int) =
        post("sendTypedEvent", JSONObject().put("type", type), callback)

    /**
     * The round trip through a string builds a new object, so adding the method key does not
     * change the caller's params; a method key already in params is overwritten.
     */
    fun sendNamedData(params: JSONObject, methodName: String, callback: GenderDialogContract.JsonCallback) =
        post("sendNamedData", JSONObject(params.toString()).put("method", methodName), callback)

    private fun post(method: String, body: JSONObject, callback: GenderDialogContract.JsonCallback) {
        // The base is joined directly to api/, so it must end with a slash: a base of x/ gives
        // x/api/sendLoginData.
        val base = System.getProperty("content.server.url") ?: app?.getString(R.string.content_server_url)
        executor.execute {
            // Minus one marks that no status was read, which keeps the callback on the failure
            // path.
            var status = -1
            var answer: JSONObject? = null
            try {
                // With no base the check throws IllegalStateException inside the try, so it is
                // only logged and the callbacks get failure with null.
                val url = URL(checkNotNull(base) { "no server address: EventSender.Setup has not run" } + "api/" + method)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                connection.setRequestProperty("Content-Type", "application/json")
                // Kotlin's toByteArray encodes in UTF-8, which matches the JSON content type.
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                status = connection.responseCode
                // Error codes are read from errorStream, which can be null when the server sent no
                // body; then answer stays null. A body that is not JSON throws, is logged, and
                // also leaves answer null.
                val stream = if (status < 400) connection.inputStream else connection.errorStream
                answer = stream?.use { JSONObject(String(it.readBytes(), Charsets.UTF_8)) }
            } catch (e: Exception) {
                Log.w(TAG, method, e)
            }
            mainHandler.post {
                // Only status 200 with a parsed body counts as success. A 201 with a body, or a
                // 200 with an unreadable body, calls onFailure and then onError with whatever
                // answer was parsed.
                if (status == HttpURLConnection.HTTP_OK && answer != null) {
                    callback.onSuccess(answer)
                } else {
                    callback.onFailure(answer)
                    callback.onError(answer)
                }
            }
        }
    }

    /** Registered in the manifest (androidx.startup): keeps the application, whose resources hold the address. */
    class Setup : Initializer<Unit> {
        override fun create(context: Context) {
            // The application context outlives any one activity, so holding it in the companion
            // does not keep a screen alive.
            app = context.applicationContext
        }

        /**
         * With no dependencies this initializer does not wait for any other.
         */
        override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    }

    companion object {
        private const val TAG = "EventSender"
        private const val TIMEOUT_MS = 15_000
        private var app: Context? = null
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        /**
         * Daemon threads do not keep the process from ending. The cached pool reuses an idle
         * thread for a request and starts a new one only when none is idle.
         */
        private val executor = Executors.newCachedThreadPool { Thread(it, TAG).apply { isDaemon = true } }
    }
}
