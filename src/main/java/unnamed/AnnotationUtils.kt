/*
 * Helpers over an annotation array: findAnnotation wraps the first annotation whose class name
 * equals fqName, or returns null; toWrappers wraps every annotation, keeping array order.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId

fun Array<out Annotation>.findAnnotation(fqName : ClassIdentifier) : AnnotationWrapper? {
    for (annotation in this) {
        if (annotation.annotationClass.java.classId.asSingleFqName() == fqName) {
            return AnnotationWrapper(annotation)
        }
    }

    return null
}

fun Array<out Annotation>.toWrappers() : List<AnnotationWrapper> = ArrayList<AnnotationWrapper>(size).apply {
    this@toWrappers.forEach { add(AnnotationWrapper(it)) }
}
