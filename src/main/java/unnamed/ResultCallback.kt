package unnamed

/** Hands on one result (the button a dialog was left with, ...). */
interface ResultCallback<T> {
    fun call(result: T)
}
