package unnamed

/** The end of a user action (login, reaction, purchase step): done with its result, failed or cancelled. */
interface ActionCallback {
    fun onSuccess(obj: Any?)

    fun onFailure()

    fun onCancel() {}
}
