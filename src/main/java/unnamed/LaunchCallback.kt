package unnamed

/** The steps of the launch that [LaunchHelper] and the splash screen hand to the screen. */
interface LaunchCallback {
    /** The privacy agreement is settled (audit mode passed on); start the app's services. */
    fun onAgreed(agreed: Boolean)

    /** The launch took too long. */
    fun onLaunchTimeout()

    /** The setup of the launch ended with the given state. */
    fun onLaunchStateChanged(state: Int)

    /** Go on with the launch after it was cut short. */
    fun onLaunchRetry()

    /** The privacy agreement is agreed: set the launch up. */
    fun onLaunchSetup()
}
