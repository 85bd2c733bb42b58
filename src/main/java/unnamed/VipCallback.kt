package unnamed

/** The VIP screen, told by its tabs when a purchase went through. */
interface VipCallback {
    fun onDismissAndFinish(orderId: Int)
}
