package unnamed

import kotlin.jvm.functions.Function3

/**
 * An object that gets and sets a value from properties of type [D] and [E].
 *
 * @param [D] The receiver of the property of type [D]
 * @param [E] The receiver of the property of type [E]
 * @param [V] Type of the property value
 */
public interface PropertySetter<D, E, V : Any> : MutableProperty0<V>, Property3<D, E, V> {
    /**
     * The setter of this property.
     */
    public override val setter : Accessor<D, E, V>

    /**
     * Sets the property value.
     */
    public fun set(receiver1 : D, receiver2 : E, value : V)

    /**
     * Represents the setter of a property and provides the means to invoke it.
     *
     * @param [D] Type of the actual property receiver
     * @param [E] Type of the extension receiver
     * @param [V] Type of the property value
     */
    public interface Accessor<D, E, V : Any> : MutableProperty0.Setter<V>, Function3<D, E, V, Unit>
}
