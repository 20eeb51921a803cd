/*
 * Shows each PopupGuidePojo in guides as a row with its title and a switch, and reports taps on
 * that switch through toggleSignal. The adapter itself never writes the disabled flag. Whatever
 * listens to toggleSignal gets the guide object and decides what a toggle means.
 */
package com.ixrodor.features.dashboard.more.popupGuide.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.signal.Signal

class PopupGuideAdapter(val guides: ArrayList<PopupGuidePojo>) :
    RecyclerView.Adapter<PopupGuideAdapter.PopupGuideViewHolder>() {
    val toggleSignal = Signal<PopupGuidePojo>()

    interface PopupGuideItemView

    inner class PopupGuideViewHolder(view: View) : RecyclerView.ViewHolder(view), PopupGuideItemView {
        val popupTitle: TextView = view.findViewById(R.id.tvPopupTitle)
        val popupSwitch: SwitchCompat = view.findViewById(R.id.switchPopup)
    }

    override fun getItemCount(): Int = guides.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupGuideViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.popup_guide_item, parent, false)
        return PopupGuideViewHolder(view)
    }

    override fun onBindViewHolder(holder: PopupGuideViewHolder, position: Int) {
        val currentGuide = guides[position]

        holder.popupTitle.text = currentGuide.title

        // The switch shows the inverse of disabled: disabled = false gives a checked switch, and
        // disabled = true gives an unchecked one.
        val isSwitchChecked = !currentGuide.disabled

        holder.popupSwitch.isChecked = isSwitchChecked

        // The listener is replaced on every bind, so a recycled holder emits the guide at its
        // latest bound position, not one from an earlier bind.
        holder.popupSwitch.setOnClickListener { toggleSignal.emit(currentGuide) }
    }
}
