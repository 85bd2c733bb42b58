/*
 * Supplies the load-more footer for the app's lists. getRootView inflates one layout, and each of
 * the four state getters returns a child of that layout by id. The adapter library's load-more
 * module then shows loading, complete, end or failed by switching between those children.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/** The load-more footer of the app's lists (of the page named by [pageKey]): loading, done, the end, failed. */
class CategoryPageListener(private val context: Context, val pageKey: String = "") : BaseLoadMoreView() {

    /**
     * Inflated with attachToRoot false, so the adapter attaches the footer itself; every id looked
     * up below must exist in this layout.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_app, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreComplete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreEnd)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreFail)
}
