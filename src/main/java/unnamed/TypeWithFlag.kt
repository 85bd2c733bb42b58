/*
 * Pairs a KotlinType with a boolean flag, both read-only.
 */
package unnamed

class TypeWithFlag(val type: KotlinType, val flag: Boolean)
