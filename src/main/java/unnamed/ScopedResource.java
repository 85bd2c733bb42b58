package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ScopedResource extends ResourceBase {
    @NotNull
    Scope getScope();

    boolean isActive();
}
