/*
 * Adds tryOnNext, a variant of delivery that returns a boolean, to the uf50 contract.
 */
package unnamed;

public interface ConditionalSubscriber<T> extends uf50<T> {

    boolean tryOnNext(T t);

}
