package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Provides logic for sequence chaining.
 */
public interface Chainable extends ItemType {
  /**
   * Return chainable next link.
   *
   * @return the next link, can be null
   */
  @Nullable
  ItemType next();

  /**
   * Return true if the end of the sequence has come.
   *
   *
   * @return the done state, true or false
   */
  boolean isDone();
}
