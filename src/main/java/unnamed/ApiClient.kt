/*
 * Runs each GET one after another on a single background thread and posts every outcome to the
 * main looper. A non-2xx reply gives onFailure with the status code and message. An exception
 * gives onFailure with code "-1". A 2xx body is parsed by Gson into the type argument that the
 * listener's class declares for IResponse.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.GsonUtils
import com.obraren.tool.network.response.IResponse
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * A plain GET client: [get] a URL, then [Request.enqueue] sends it off the main thread and hands the JSON answer,
 * read as the response's type argument, to the [IResponse] on the main thread.
 */
object ApiClient {

    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun get(url: String) = Request(url)

    class Request(private val url: String) {

        fun <T> enqueue(response: IResponse<T>) {
            executor.execute {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        // Reading responseCode performs the request; a 404, for example, gives
                        // onFailure("404", "Not Found").
                        val status = connection.responseCode
                        if (status !in 200..299) {
                            connection.errorStream?.close()
                            val message = connection.responseMessage ?: ""
                            main.post { response.onFailure(status.toString(), message) }
                            return@execute
                        }
                        val body = connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
                        val data: T? = GsonUtils.fromJson(body, typeOf(response))
                        main.post { response.onSuccess(data) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    main.post { response.onFailure("-1", e.toString()) }
                }
            }
        }

        // The listener's class must implement IResponse directly with a concrete type, as in
        // object : IResponse<User>. Otherwise first() throws, and the catch above reports it as
        // "-1".
        private fun typeOf(response: IResponse<*>): java.lang.reflect.Type =
            response.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
                .first { it.rawType == IResponse::class.java }.actualTypeArguments[0]
    }
}
