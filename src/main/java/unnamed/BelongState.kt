/*
 * Mutable pair of belongType, 0 by default, and hasData, false by default.
 */
package unnamed

data class BelongState(
    var belongType: Int = 0,
    var hasData: Boolean = false
)
