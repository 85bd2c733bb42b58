/*
 * Holds optional nullability and mutability qualifiers plus definitely-not-null and type-parameter
 * flags. empty has neither qualifier, and both of its flags are false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val typeParameter: Boolean = false
) {
    companion object {
        val empty: JavaTypeQualifiers = JavaTypeQualifiers(null, null, false)
    }
}
