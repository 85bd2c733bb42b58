package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Maps one {@link CompletableObserver} to another.
 */
public interface Transformer {

  /**
   * Returns the observer to use in place of the given one.
   *
   * @param upstreamObserver the source CompletableObserver
   * @return  the CompletableObserver to use instead
   * @throws Exception on error
   */
  @NonNull CompletableObserver transform(@NonNull CompletableObserver upstreamObserver) throws Exception;
}
