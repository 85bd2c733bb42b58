package unnamed

import kotlin.coroutines.RestrictsSuspension

@RestrictsSuspension
@ExperimentalStdlibApi
@SinceKotlin("1.4")
public sealed class RecursiveScope<T, R> {
    /**
     * Performs a recursive call to the enclosing [DeepRecursiveFunction] with the specified [value]
     * and returns its result.
     */
    public abstract suspend fun callRecursive(value: T): R

    /**
     * Performs a call to the other [DeepRecursiveFunction] with the specified [function] and [value]
     * and returns its result.
     */
    public abstract suspend fun <U, S> callWith(function: DeepRecursiveFunction<U, S>, value: U): S

    @Deprecated(level = DeprecationLevel.ERROR, message = "'invoke' should not be called from DeepRecursiveScope. Use 'callRecursive' to do recursion in the heap instead of the call stack.", replaceWith = ReplaceWith("this.callRecursive(value)"))
    public operator fun DeepRecursiveFunction<*, *>.invoke(value: Any?): Nothing {
        throw UnsupportedOperationException("Should not be called from DeepRecursiveScope")
    }
}
