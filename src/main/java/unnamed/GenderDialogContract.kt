package unnamed

import org.json.JSONObject

/** What the content-server calls of [EventSender] hand their answer to. */
interface GenderDialogContract {

    /** Called on the main thread: [onSuccess] with the server's answer, else [onFailure] and [onError] with the error body or null. */
    interface JsonCallback {
        fun onSuccess(json: JSONObject?) {}
        fun onFailure(json: JSONObject?) {}
        fun onError(json: JSONObject?) {}
    }
}
