/*
 * Thin inline wrappers that expose bit and classification helpers from java.lang.Integer, Long,
 * Float and Double as Kotlin extension functions. Each forwards to one JDK static method or
 * combines isInfinite and isNaN, so results for zero, negative and NaN input are exactly the
 * JDK's.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

/**
 * For 12, binary 1100, this gives 2; for 0 it gives 32, since no bit is set.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.countTrailingZeroBits(): Int = Integer.numberOfTrailingZeros(this)

/**
 * Keeps only the lowest one bit: 12 gives 4, and 0 gives 0.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.lowestSetBit(): Int = Integer.lowestOneBit(this)

@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.rotateLeft(bitCount: Int): Long = java.lang.Long.rotateLeft(this, bitCount)

/**
 * True only when the value is neither infinite nor NaN, so 1.5f is finite while Float.NaN and
 * Float.POSITIVE_INFINITY are not.
 */
@InlineOnly
 inline fun Float.isFinite(): Boolean = !this.isInfinite() && !this.isNaN()

@SinceKotlin("1.2")
@InlineOnly
 inline fun Double.Companion.fromBits(bits: Long): Double = java.lang.Double.longBitsToDouble(bits)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.countOneBits(): Int = java.lang.Long.bitCount(this)

@InlineOnly
 inline fun Double.isInfinite(): Boolean = java.lang.Double.isInfinite(this)

@InlineOnly
 inline fun Double.isNaN(): Boolean = java.lang.Double.isNaN(this)

/**
 * Unlike toBits, keeps each NaN's exact bit pattern instead of folding every NaN into one
 * canonical pattern.
 */
@SinceKotlin("1.2")
@InlineOnly
 inline fun Float.toRawBits(): Int = java.lang.Float.floatToRawIntBits(this)

/**
 * Bits shifted off the low end wrap to the top, so 1.rotateRight(1) is Int.MIN_VALUE; only the low
 * five bits of bitCount matter, so 33 acts like 1.
 */
@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.rotateRight(bitCount: Int): Int = java.lang.Integer.rotateRight(this, bitCount)

/**
 * 1 gives 31 and 0 gives 32; any negative number gives 0 because its sign bit is set.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.countLeadingZeroBits(): Int = java.lang.Integer.numberOfLeadingZeros(this)

@InlineOnly
 inline fun Double.isFinite(): Boolean = !this.isInfinite() && !this.isNaN()

@InlineOnly
 inline fun Float.isInfinite(): Boolean = java.lang.Float.isInfinite(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.countOneBits(): Int = Integer.bitCount(this)

@SinceKotlin("1.2")
@InlineOnly
 inline fun Float.toBits(): Int = java.lang.Float.floatToIntBits(this)

@SinceKotlin("1.2")
@InlineOnly
 inline fun Float.Companion.fromBits(bits: Int): Float = java.lang.Float.intBitsToFloat(bits)

/**
 * For 12 this returns 8; for any negative Int it returns Int.MIN_VALUE, the sign bit alone.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.highestSetBit(): Int = java.lang.Integer.highestOneBit(this)

@InlineOnly
 inline fun Float.isNaN(): Boolean = java.lang.Float.isNaN(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.countTrailingZeroBits(): Int = java.lang.Long.numberOfTrailingZeros(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.lowestSetBit(): Long = java.lang.Long.lowestOneBit(this)

@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Int.rotateLeft(bitCount: Int): Int = java.lang.Integer.rotateLeft(this, bitCount)

/**
 * All NaNs map to one canonical pattern here, so NaNs with different payloads give equal bits.
 */
@SinceKotlin("1.2")
@InlineOnly
 inline fun Double.toBits(): Long = java.lang.Double.doubleToLongBits(this)

@SinceKotlin("1.2")
@InlineOnly
 inline fun Double.toRawBits(): Long = java.lang.Double.doubleToRawLongBits(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.countLeadingZeroBits(): Int = java.lang.Long.numberOfLeadingZeros(this)

@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.highestSetBit(): Long = java.lang.Long.highestOneBit(this)

@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
 inline fun Long.rotateRight(bitCount: Int): Long = java.lang.Long.rotateRight(this, bitCount)
