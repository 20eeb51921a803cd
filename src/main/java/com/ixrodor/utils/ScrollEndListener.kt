/*
 * Watches a NestedScrollView that hosts a RecyclerView and calls onEndReached when, on a downward
 * scroll, the adapter's last item is laid out and its bottom lies inside the visible scroll area.
 */
package com.ixrodor.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollEndListener(
    private val previousScrollY: Ref.IntRef,
    private val recyclerView: RecyclerView?,
    private val scrollView: NestedScrollView,
    private val onEndReached: () -> Unit
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > previousScrollY.element) {
            // With no children, getChildAt returns null and nothing happens.
            recyclerView?.getChildAt(recyclerView.childCount - 1)?.apply {
                val position = recyclerView.getChildAdapterPosition(this)
                val totalItems = (recyclerView.adapter?.itemCount ?: 0) - 1
                val marginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val bottomView = this.bottom + marginBottom
                val totalHeight = scrollView.height + scrollView.scrollY
                // For example, height 1000 and scrollY 600 give 1600, so a last child ending at
                // 1550 with a 16 margin (1566) fires; it fires again on each further downward
                // scroll.
                if (position == totalItems && bottomView <= totalHeight) {
                    onEndReached()
                }
            }
        }

        // Updated on upward scrolls too, so the next call compares against the latest position.
        previousScrollY.element = scrollY
    }
}
