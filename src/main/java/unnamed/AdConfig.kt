package unnamed

/** The ad switch the app starts with: the ad type and whether ads are on. */
class AdConfig private constructor(val adType: Int, val enabled: Boolean) {

    class Builder {
        private var adType = 0
        private var enabled = true

        fun setAdType(type: Int) = apply { adType = type }

        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build() = AdConfig(adType, enabled)
    }
}
