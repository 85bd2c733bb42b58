/*
 * Extends Base with a non-null ItemType and a nullability flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedDescriptor
extends Base {
    @NotNull
    public ItemType getType();

    public boolean isNullable();
}
