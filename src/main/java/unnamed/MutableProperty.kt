package unnamed

/** 可修改的属性 */
public interface MutableProperty<V> : Readable<V>, Property<V> {

    /** 更改属性值 */
    public fun set(value: V)

    /** 属性的设置器 */
    public val setter: Setter<V>

    /**
     * 属性的设置器
     */
    public interface Setter<V> : Property.Setter<V>, ActionBlock<V, Unit>
}
