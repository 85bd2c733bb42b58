package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends ClassifierDescriptor, TypeParameterMarker {

    int getIndex();

    @NotNull
    List<KotlinType> getUpperBounds();

    @NotNull
    Variance getVariance();

    boolean isReified();

    boolean isCapturedFromOuterDeclaration();

    @NotNull
    TypeConstructor getTypeConstructor();

    @NotNull
    TypeParameterDescriptor getOriginal();

    @Override
    @NotNull
    SimpleType getDefaultType();
}
