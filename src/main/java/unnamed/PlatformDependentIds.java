/*
 * Holds a single ClassIdentifier for the name kotlin.internal.PlatformDependent. It is created
 * once when the class loads and returned by the static getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PlatformDependentIds {
  @NotNull
  private static final ClassIdentifier platformDependentId = new ClassIdentifier("kotlin.internal.PlatformDependent");

  @NotNull
  public static final ClassIdentifier getPlatformDependentId() {
    return platformDependentId;
  }
}
