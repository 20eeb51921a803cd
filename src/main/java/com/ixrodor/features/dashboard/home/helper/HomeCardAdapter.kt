/*
 * Shows a list of home-card records in a RecyclerView, inflating home_card for each row and
 * filling in its icon, title, description and colours from the record at that position. The colour
 * fields are strings that are parsed to Int each time a row is bound. Clicking a card emits the
 * bound record on itemClickSignal. Each bind first clears the icon tint and then sets one for ids
 * 0, 2 and 4, and the constructor flag turns off the yellow tint for id 2.
 */
package com.ixrodor.features.dashboard.home.helper

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.signal.Signal

class HomeCardAdapter(items: ArrayList<HomeCardPojo>, val hideYellowFilter: Boolean) :
    RecyclerView.Adapter<HomeCardAdapter.CardViewHolder>() {

    /**
     * The caller's ArrayList is held by reference, so changes made to it appear on screen only
     * after the adapter is notified.
     */
    val items: List<HomeCardPojo> = items

    /**
     * Listeners receive the clicked HomeCardPojo typed as Any and must cast it.
     */
    val itemClickSignal = Signal<Any>()

    /**
     * The child views are looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class CardViewHolder(v: View) : RecyclerView.ViewHolder(v), HomeItemView {
        val titleView: TextView = itemView.findViewById(R.id.tvHomeCardTitle)
        val descriptionView: TextView = itemView.findViewById(R.id.tvHomeCardDescription)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cvHomeCard)
        val containerLayout: ConstraintLayout = itemView.findViewById(R.id.clHomeCard)
        val iconView: ImageView = itemView.findViewById(R.id.ivHomeCardIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_card, parent, false)
        return CardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        with(items[position]) {
            holder.iconView.setImageResource(icon)
            holder.titleView.text = this.title
            // Colors are stored as decimal integer strings
            holder.titleView.setTextColor(color.toInt())
            holder.descriptionView.text = this.description
            // toInt throws NumberFormatException on a hex string such as "#FF000000". Opaque black
            // must be written as "-16777216", the signed value of 0xFF000000.
            holder.containerLayout.setBackgroundColor(this.containerColor.toInt())
            holder.cardView.strokeColor = this.containerBorder.toInt()
            // The listener is replaced on every bind, so a recycled holder emits the record it is
            // showing now.
            holder.cardView.setOnClickListener {
                itemClickSignal.emit(this)
            }
            // Holders are recycled, so without this a tint left from an id 0 row would stay on a
            // later row whose id gets no tint.
            holder.iconView.clearColorFilter()
            if (id == 0) {
                holder.iconView.setColorFilter(getCompatColor(R.color.secondary, holder.iconView.context), PorterDuff.Mode.SRC_IN)
            }

            // With hideYellowFilter true, an id 2 icon keeps its own colours because the filter
            // was just cleared.
            if (id == 2 && !hideYellowFilter) {
                holder.iconView.setColorFilter(getCompatColor(R.color.yellow, holder.iconView.context), PorterDuff.Mode.SRC_IN)
            }

            if (id == 4) {
                holder.iconView.setColorFilter(getCompatColor(R.color.green, holder.iconView.context), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    interface HomeItemView {}
}
