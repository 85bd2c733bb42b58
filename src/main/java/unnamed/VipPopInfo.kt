package unnamed

import androidx.annotation.Keep

/** How many more times the open-VIP dialog may show on [date]; [day]: worked out for a user on the first day. */
@Keep
class VipPopInfo(var count: Int, var date: String, var day: Boolean)
