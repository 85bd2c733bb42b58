package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Wraps a value along with a time unit.
 *
 * @param <T> the value type
 */
public final class Timed<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Returns the time interval in the specified time unit.
     *
     * @param unitIn the wanted time unit
     * @return the time difference in the given time unit.
     */
    public long timeIn(@NonNull TimeUnit unitIn) {
        return unitIn.convert(time, unit);
    }

    @NonNull
    public T getValue() {
        return value;
    }

    @NonNull
    public TimeUnit getUnit() {
        return unit;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>) o;
            return ObjectHelper.equals(value, other.value)
                    && time == other.time
                    && ObjectHelper.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = value != null ? value.hashCode() : 0;
        h = h * 31 + (int) ((time >>> 31) ^ time);
        return h * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
