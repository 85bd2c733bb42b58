/*
 * Converts signed integers to UShort by keeping their low 16 bits, so values outside 0..65535
 * wrap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
 inline fun Byte.toUShort(): UShort = UShort(this.toShort())

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
 inline fun Int.toUShort(): UShort = UShort(this.toShort())

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
 inline fun Long.toUShort(): UShort = UShort(this.toShort())

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@InlineOnly
 inline fun Short.toUShort(): UShort = UShort(this)
