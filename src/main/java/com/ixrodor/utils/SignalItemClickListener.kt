/*
 * On each AdapterView item click, emits the clicked position (p2) on the given signal; the view,
 * row id and parent are ignored.
 */
package com.ixrodor.utils

import android.view.View
import android.widget.AdapterView
import com.ixrodor.signal.Signal

class SignalItemClickListener(
    private val signal: Signal<Any>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        p0: AdapterView<*>?,
        p1: View?,
        p2: Int,
        p3: Long,
    ) {
        signal.emit(p2)
    }
}
