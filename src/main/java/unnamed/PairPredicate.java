package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface (callback) that returns true or false for two values to perform some filtering
 * computation.
 *
 * @param <T1> the type of the first input value
 * @param <T2> the type of the second input value
 */
public interface PairPredicate<T1, T2> {

    /**
     * Test the given input value and return a boolean.
     * @param t1 the first value
     * @param t2 the second value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;

}
