package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Told when the scroll state of a list changes (idle, dragging, settling). */
interface ScrollStateListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}
