package unnamed

/** Where the app's service paths are served: the app's server of [NetworkParams]. */
object DebugModeChecker {

    fun buildUrl(path: String): String = NetworkParams.buildUrl(path)
}
