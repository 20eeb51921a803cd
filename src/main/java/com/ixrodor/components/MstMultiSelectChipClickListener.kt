/*
 * On a chip click while multi-select is on, removes the chip's item from the adapter list,
 * notifies the removal and emits the item on the selection signal.
 */
package com.ixrodor.components

import android.view.View

class MstMultiSelectChipClickListener(
    private val adapter: MstMultiSelectChipAdapter,
    private val item: MultiSelectPojo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.multiSelectEnabled) {
            adapter.items.apply {
                this.indexOf(item).also {
                    // An item that is not in the list returns early, so nothing is emitted.
                    if (it < 0) return
                    this.removeAt(it)
                    adapter.notifyItemRemoved(it)
                }
            }
            adapter.selectionSignal.emit(item)
        }
    }
}
