/*
 * Singleton that builds three TypeRegistry handles once at class load, the third wrapping the
 * second; only the first is exposed, through getPrimaryEmpty.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {

    @NotNull
    public final static EmptyHolder INSTANCE = new EmptyHolder();

    private static final TypeRegistry.TypeHandle primaryEmpty = TypeRegistry.TypeFactory.empty();
    private static final TypeRegistry.TypeHandle secondaryEmpty = TypeRegistry.TypeFactory.empty();

    private static final TypeRegistry.TypeHandle wrappedEmpty = TypeRegistry.TypeFactory.wrap(secondaryEmpty);

    private EmptyHolder() {
    }

    public final TypeRegistry.TypeHandle getPrimaryEmpty() {
        return primaryEmpty;
    }
}
