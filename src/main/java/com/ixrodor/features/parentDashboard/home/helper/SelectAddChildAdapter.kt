/*
 * Shows a list of children as selectable cards and tracks which one is chosen. The starting choice
 * is the child at the constructor position. Each bind restyles its card by comparing studentUserId
 * with selectedChild. A tap removes the highlight from the remembered card, highlights the tapped
 * card, stores that child in selectedChild and emits it on selectionSignal.
 */
package com.ixrodor.features.parentDashboard.home.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.CardViewUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

/**
 * position is only read when children is non-empty, and it must then be a valid index or
 * children[position] throws.
 */
class SelectAddChildAdapter (position: Int, val children: List<ChildDetailPojo>) : RecyclerView.Adapter<SelectAddChildAdapter.SelectAddChildViewHolder>() {

    /**
     * Holds the card that is currently highlighted, so that a tap can reset it; it is set both
     * while binding and on tap.
     */
    var selectedCard: MaterialCardView? = null
    val selectionSignal = Signal<Any>()
    /**
     * This is null for an empty list, and otherwise the child at the constructor position.
     */
    var selectedChild: ChildDetailPojo? = if(children.isEmpty()) null else children[position]

    inner class SelectAddChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SelectAddChildItemView {
        val cardView: MaterialCardView = itemView.findViewById(R.id.clSelectChild)
        val photoView: ImageFilterView = itemView.findViewById(R.id.ifvSelectChild)
        val nameView: TextView = itemView.findViewById(R.id.tvSelectChildName)
        val emailView: TextView = itemView.findViewById(R.id.tvSelectChildEmail)
        val liteChip: MstChip = itemView.findViewById(R.id.chipLite)
    }

    /**
     * A marker interface with no members, implemented by the view holder.
     */
    interface SelectAddChildItemView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAddChildViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_child_item, parent, false)
        return SelectAddChildViewHolder(view)
    }

    override fun getItemCount(): Int = children.size

    override fun onBindViewHolder(holder: SelectAddChildViewHolder, position: Int) {
        val selectChild = children[position]
        // If selectedChild is null, the safe call yields null, so only a child whose studentUserId
        // is also null counts as selected.
        val isSelected = selectChild.studentUserId == selectedChild?.studentUserId
        val card = holder.cardView
        if (isSelected) {
            selectedCard = card
            CardViewUtil.applyCardStyle(card, true)
        } else {
            CardViewUtil.resetCardStyle(card)
        }
        holder.itemView.context.loadImage(
            toAssetUrl(selectChild.photoUrl.toString()),
            holder.photoView,
            true,
            R.drawable.student
        )
        holder.nameView.text = selectChild.studentName
        holder.emailView.text = selectChild.emailAddress
        holder.liteChip.apply {
            text = getLocalizedString(context, R.string.lite, null)
            isClickable = false
            // The chip shows only when isLite is exactly true; false or null hides it.
            ViewUtil.toggleView(this, selectChild.isLite == true, false)
        }
        // Moves the highlight to the tapped card and publishes the chosen child
        card.setOnClickListener {
            // Clearing the old card first keeps at most one card highlighted.
            selectedCard?.let { CardViewUtil.resetCardStyle(it) }
            selectedCard = holder.cardView
            CardViewUtil.applyCardStyle(holder.cardView, true)
            selectedChild = selectChild
            selectionSignal.emit(selectChild)
        }
    }
}
