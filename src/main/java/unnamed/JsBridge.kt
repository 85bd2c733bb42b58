package unnamed

/** The object the widget tutorial page reaches by its JavaScript name; the page calls no method of it. */
class JsBridge
