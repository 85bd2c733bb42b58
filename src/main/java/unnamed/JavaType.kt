/*
 * A sealed hierarchy of primitive, class and array types, where class types hold an internal name
 * and array types nest their element type. toString delegates rendering to TypeRenderer.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

sealed class JavaType {
    class PrimitiveType(
        val type: JvmPrimitiveType?
    ) : JavaType()

    class ClassType(
        val internalName: String
    ) : JavaType()

    class ArrayType(
        val elementType: JavaType
    ) : JavaType()

    override fun toString(): String {
        return TypeRenderer.render(this)
    }

    /**
     * Shared instances for eight primitive kinds. Each one is created once and reused, so they can
     * be compared by reference.
     */
    companion object {
        val BOOLEAN = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        val CHAR = PrimitiveType(JvmPrimitiveType.CHAR)
        val BYTE = PrimitiveType(JvmPrimitiveType.BYTE)
        val SHORT = PrimitiveType(JvmPrimitiveType.SHORT)
        val INT = PrimitiveType(JvmPrimitiveType.INT)
        val FLOAT = PrimitiveType(JvmPrimitiveType.FLOAT)
        val LONG = PrimitiveType(JvmPrimitiveType.LONG)
        val DOUBLE = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }
}
