/*
 * Drives scroll-based paging for a NestedScrollView. When the user scrolls downward to the bottom
 * of the last child and the shared limit has not been reached, it shows the progress bar, raises
 * the shared batch size and calls the load-more callback with true; any other scroll hides the
 * progress bar.
 */
package com.ixrodor.components

import androidx.core.widget.NestedScrollView
import com.ixrodor.utils.ViewUtil

class ScrollLoadMoreListener(
    val component: RecyclerViewComponent,
    val loadMoreListener: (Any) -> Unit
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        scrollView: NestedScrollView,
        x: Int,
        scrollY: Int,
        oldX: Int,
        oldScrollY: Int
    ) {
        if (scrollView.getChildAt(scrollView.childCount - 1) != null) {
            // diff is the scrollY at which the bottom is reached: content 2000 px tall in an 800
            // px view gives 1200.
            val diff = scrollView.getChildAt(scrollView.childCount - 1).measuredHeight -
                    scrollView.measuredHeight
            // Scrolled down to the bottom and more items can still be loaded
            if (scrollY >= diff && scrollY > oldScrollY && !RecyclerViewComponent.limitReached) {
                ViewUtil.toggleView(component.progressBar, true, false)
                // batchSize and limitReached are read through the class rather than an instance,
                // so every RecyclerViewComponent shares them.
                RecyclerViewComponent.batchSize++
                loadMoreListener(true)
            } else {
                ViewUtil.toggleView(component.progressBar, false, false)
            }
        }
    }
}
