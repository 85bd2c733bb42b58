/*
 * Marker interface adding nothing to Callback3 beyond its own name.
 */
package unnamed

interface BaseCallback : Callback3
