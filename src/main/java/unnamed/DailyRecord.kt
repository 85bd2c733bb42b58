package unnamed

import androidx.annotation.Keep

/** That something was shown on a day. */
@Keep
class DailyRecord {
    var date: String = ""
    var shown: Boolean = false
}
