/*
 * Exposes whether a described class is inner and its non-null type parameter list.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptor extends Annotated2, Named, Documented, SelfTyped<ClassDescriptor> {

    boolean isInner();

    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
