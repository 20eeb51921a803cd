package com.ixrodor.components.timezone.adapter

import android.view.View
import com.ixrodor.signal.Signal

/**
 * Emits the row's timezone name on the adapter's click signal.
 */
class ItemClickListener(
    private val signal: Signal<String>,
    private val item: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        signal.emit(item)
    }
}
