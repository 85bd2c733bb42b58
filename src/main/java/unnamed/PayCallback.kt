package unnamed

/** The end of a purchase or of a VIP gate: [onSuccess] with its code, or [onFailure] with why it did not go through. */
interface PayCallback<S, F> {
    fun onSuccess(code: S)
    fun onFailure(code: F)
}
