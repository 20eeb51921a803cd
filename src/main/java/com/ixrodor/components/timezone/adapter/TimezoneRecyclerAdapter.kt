/*
 * Shows a fixed list of strings in a RecyclerView, one inflated search_item row per string, and
 * reports taps through itemClickSignal. onCreateViewHolder inflates a row without attaching it,
 * and onBindViewHolder hands the string at that position to ViewHolder.bind. bind writes the text
 * and attaches a click listener built from the shared signal and that string.
 */
package com.ixrodor.components.timezone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class TimezoneRecyclerAdapter(
    private val timezoneList: List<String>
) : RecyclerView.Adapter<TimezoneRecyclerAdapter.ViewHolder>() {

    /**
     * One signal shared by every row, so a single subscriber hears taps from the whole list.
     */
    val itemClickSignal = Signal<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.search_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = timezoneList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(timezoneList[position])
    }

    interface ItemBind

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBind {
        private val itemName: TextView = itemView.findViewById(R.id.tvName)

        fun bind(item: Any) {
            // bind accepts Any but casts it to String, so a non-String item throws
            // ClassCastException here.
            item as String
            itemName.apply {
                text = item
                // setOnClickListener replaces the previous listener, so a recycled row reports the
                // string it shows now rather than one it showed before.
                setOnClickListener(ItemClickListener(itemClickSignal, item))
            }
        }
    }
}
