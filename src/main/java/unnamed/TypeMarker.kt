/*
 * A generic marker interface with no members.
 */
package unnamed

interface TypeMarker<R>
