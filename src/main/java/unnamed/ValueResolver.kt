package unnamed

interface ValueResolver<T, V> {
    fun resolve(value: T, fieldName: TypeDescriptor<*>): V
}
