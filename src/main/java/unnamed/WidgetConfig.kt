package unnamed

/** The widget kinds (1..9) the user has on the home screen; kept as JSON in SharedPreferences. */
class WidgetConfig {
    var widgetIds: ArrayList<Int> = ArrayList()
}
