package unnamed

/** Whether each of the two search result tabs has results: -1 not known yet, 0 none, 1 some. */
class TabState {
    private var state0 = -1
    private var state1 = -1

    fun setState0(state: Int) {
        state0 = state
    }

    fun setState1(state: Int) {
        state1 = state
    }

    fun state0() = state0

    fun state1() = state1

    fun reset() {
        state0 = -1
        state1 = -1
    }
}
