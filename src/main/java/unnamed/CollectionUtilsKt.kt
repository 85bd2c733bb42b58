/*
 * Extension functions that turn iterables, sequences and arrays into a Collection: Sets pass
 * through as they are, and FeatureToggles.property chooses between mutable copies and toList or
 * ArrayUtils.asList.
 */
package unnamed

fun <T> Iterable<T>.asCollection(): Collection<T> {
    return when {
        this is Set<T> -> this
        this is Collection<T> -> if (FeatureToggles.property && this.isCopyNeeded()) this.toMutableList() else this
        else -> if (FeatureToggles.property) this.toMutableList() else this.toList()
    }
}

fun <T> ElementSequence<T>.sequenceAsCollection(): Collection<T> {
    return if (FeatureToggles.property) this.toMutableList() else this.toList()
}

private fun <T> Collection<T>.isCopyNeeded(): Boolean {
    // True only with the toggle on and an ArrayList of 3 or more elements.
    return FeatureToggles.property && this.size > 2 && this is ArrayList<T>
}

fun <T> Array<out T>.asCollection(): Collection<T> {
    return if (FeatureToggles.property) this.asList() else ArrayUtils.asList(this)
}

fun <T> Iterable<T>.asCollectionFrom(source: Iterable<T>): Collection<T> {
    return when {
        this is Set<T> -> this
        // A Collection source of 0 or 1 elements keeps the receiver uncopied, whatever the toggle
        // says.
        this is Collection<T> -> if (source is Collection<T> && source.size < 2) {
            this
        } else {
            if (this.isCopyNeeded()) this.toMutableList() else this
        }
        else -> if (FeatureToggles.property) this.toMutableList() else this.toList()
    }
}
