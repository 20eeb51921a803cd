/*
 * Each text change cancels the runnable pending on ViewUtil's main handler and posts a new one for
 * the text after 500 ms, so only the last change within that window runs.
 */
package com.ixrodor.utils

import androidx.appcompat.widget.SearchView
import com.google.android.exoplayer2.video.spherical.b_2

class SearchQueryListener : SearchView.OnQueryTextListener {
    /**
     * Submit is consumed without action.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {

        if (ViewUtil.pendingRunnable != null) {
            ViewUtil.handler.removeCallbacks(ViewUtil.pendingRunnable!!)
        }

        ViewUtil.pendingRunnable = b_2(8, null, newText)
        ViewUtil.handler.postDelayed(ViewUtil.pendingRunnable!!, 500)
        return true
    }
}
