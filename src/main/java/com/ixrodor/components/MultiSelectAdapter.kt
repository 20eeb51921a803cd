/*
 * Binds a fixed list of MultiSelectPojo to rows of a label and a checkbox. Tapping the label flips
 * the checkbox, so both kinds of tap reach the same MultiSelectCheckListener, which is built with
 * this adapter and the row's item. selectSignal is the public signal that callers such as
 * MultiSelectFragment hand on to their own listeners.
 */
package com.ixrodor.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class MultiSelectAdapter(private val items: List<MultiSelectPojo>) :
        RecyclerView.Adapter<MultiSelectAdapter.MultiSelectViewHolder>() {

    init {
        setHasStableIds(true)
    }

    interface MultiSelectItemView

    val selectSignal = Signal<Any?>()

    /**
     * The position is used as the id, so ids stay stable only while the list is not reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Giving each position its own view type means RecyclerView never recycles a holder into a
     * different position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.option
        val checked = item.isChecked
        holder.checkBox.isChecked = checked
        // Attached after the checked state is set, so restoring the model's value does not go
        // through the new listener.
        holder.checkBox.setOnCheckedChangeListener(MultiSelectCheckListener(this, item))
        // Changing isChecked fires the checked-change listener above, so label taps follow the
        // same path as checkbox taps.
        holder.textView.setOnClickListener { holder.checkBox.isChecked = !holder.checkBox.isChecked }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.multi_select_item, parent, false)
        return MultiSelectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MultiSelectViewHolder(view: View) : RecyclerView.ViewHolder(view),
            MultiSelectItemView {
        val textView: TextView = itemView.findViewById(R.id.tvMultiSelect)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkboxMultiSelect)
    }
}
