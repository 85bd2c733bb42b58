/*
 * A mutable data holder for a single tag string, which is empty by default.
 */
package unnamed

data class LogTagHolder(
    var tag: String = ""
)
