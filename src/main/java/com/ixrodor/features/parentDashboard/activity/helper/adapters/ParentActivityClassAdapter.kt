package com.ixrodor.features.parentDashboard.activity.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.CardViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class ParentActivityClassAdapter(
    position: Int,
    val classes: List<Any?>
) :
    RecyclerView.Adapter<ParentActivityClassAdapter.ParentActivityClassViewHolder>() {

    val signal = Signal<Any?>()

    /**
     * The starting selection comes from the constructor position; a position outside classes
     * (-1 when the selected class is not listed) selects nothing. An element that is neither null
     * nor a ChildClassPojo fails the cast.
     */
    var selectedClass: ChildClassPojo? = this.classes.getOrNull(position) as ChildClassPojo?

    var selectedCard: MaterialCardView? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ParentActivityClassViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.activity_class_item,
            parent,
            false,
        )
        return ParentActivityClassViewHolder(rootView)
    }

    override fun onBindViewHolder(
        holder: ParentActivityClassViewHolder,
        position: Int
    ) {
        val viewHolder = holder
        // A null entry still binds. Its name is cleared, and the empty photo URL leaves the
        // default class icon to the loader.
        val classNode = this.classes[position] as ChildClassPojo?

        viewHolder.nameView.text = classNode?.className
        viewHolder.iconView.context.loadImage(
            toAssetUrl(classNode?.photoUrl ?: ""),
            viewHolder.iconView,
            false,
            R.drawable.ic_default_class
        )

        // The selection is matched by classId rather than by identity, so a rebound row of the
        // selected class becomes selectedCard again. Two entries with null classIds also match
        // each other.
        if (classNode?.classId == this.selectedClass?.classId) {
            selectedCard = viewHolder.cardView
            CardViewUtil.applyCardStyle(viewHolder.cardView, false)
        } else {
            CardViewUtil.resetCardStyle(viewHolder.cardView)
        }

        // Moves the selection highlight to the tapped class
        viewHolder.cardView.setOnClickListener {
            // The previous card is reset before the tapped one gets false, the same style the bind
            // step gives the selected row.
            selectedCard?.let { CardViewUtil.resetCardStyle(it) }
            selectedCard = viewHolder.cardView
            CardViewUtil.applyCardStyle(viewHolder.cardView, false)
            selectedClass = classNode
            signal.emit(classNode)
        }
    }

    override fun getItemCount(): Int {
        return this.classes.size
    }

    interface ParentActivityClassItemView

    inner class ParentActivityClassViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ParentActivityClassItemView {
        val cardView: MaterialCardView = itemView.findViewById(R.id.cvClassItem)
        val iconView: ImageView = itemView.findViewById(R.id.ivClassIcon)
        val nameView: TextView = itemView.findViewById(R.id.tvClassName)

    }

}
