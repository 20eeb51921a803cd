/*
 * Every checked-state change, whether to checked or unchecked, emits the bound item on the
 * adapter's selectSignal.
 */
package com.ixrodor.components

import android.widget.CompoundButton

class MultiSelectCheckListener(
    val adapter: MultiSelectAdapter,
    val item: MultiSelectPojo
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        adapter.selectSignal.emit(item)
    }
}
