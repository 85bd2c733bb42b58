/*
 * A Classifier that also exposes its upper bounds, annotated non-null.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterBounds extends Classifier {

  @NotNull
  Collection<ClassifierType> getUpperBounds();
}
