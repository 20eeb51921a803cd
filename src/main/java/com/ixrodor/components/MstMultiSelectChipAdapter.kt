/*
 * Shows each entry of items as a Chip in a RecyclerView list, with the entry's option as the chip
 * text. Tapping a chip's close icon is handed to MstMultiSelectChipClickListener, which gets this
 * adapter and the bound entry.
 */
package com.ixrodor.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class MstMultiSelectChipAdapter(val items: ArrayList<MultiSelectPojo?>, val multiSelectEnabled: Boolean) :
    RecyclerView.Adapter<MstMultiSelectChipAdapter.MultiSelectChipViewHolder>() {

    val selectionSignal = Signal<Any?>()

    inner class MultiSelectChipViewHolder(view: View) : RecyclerView.ViewHolder(view), MultiSelectChipItemView {
        val chip: Chip = itemView.findViewById(R.id.chipSelect)
    }

    interface MultiSelectChipItemView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_select_chip_item, parent, false)
        return MultiSelectChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: MultiSelectChipViewHolder, position: Int) {
        // Entries may be null; a null entry or option leaves the chip with null text, and the
        // listener receives null.
        val item = items[position]
        val optionItem = item?.option
        val chip = holder.chip
        chip.text = optionItem
        // Holders are recycled, so the listener is set again on every bind; a close tap then
        // refers to the entry now shown, not the one the holder showed before.
        chip.setOnCloseIconClickListener(MstMultiSelectChipClickListener(this, item))
    }

    override fun getItemCount() = items.size
}
