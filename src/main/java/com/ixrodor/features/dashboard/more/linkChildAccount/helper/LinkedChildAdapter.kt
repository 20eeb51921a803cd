/*
 * Shows a list of linked child records as rows with a photo, name, email and a lite chip, and
 * reports taps on each row's remove icon through clickSignal. The data flows one way:
 * onBindViewHolder reads a record at a position, fills the cached views of a
 * LinkedChildViewHolder, and wires that row's remove icon to emit the same record. Items are typed
 * Any, but every bound position is cast to ChildDetailPojo, so a list holding any other type
 * throws ClassCastException when that row is bound.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl
import com.ixrodor.utils.ViewUtil

/**
 * The adapter keeps the caller's list reference and never changes it, so a change to the list
 * needs the matching notify call to reach the screen.
 */
class LinkedChildAdapter(private val items: List<Any>) :
    RecyclerView.Adapter<LinkedChildAdapter.LinkedChildViewHolder>() {
    /**
     * Subscribers receive the ChildDetailPojo of the row whose remove icon was tapped, not its
     * position.
     */
    val clickSignal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedChildViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.linked_child_item, parent, false)
        return LinkedChildViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LinkedChildViewHolder, position: Int) {
        val data: ChildDetailPojo = items[position] as ChildDetailPojo
        holder.liteChip.text =
            holder.liteChip.context.getLocalizedString(R.string.lite, null)
        holder.view.context.loadImage(
            data.photoUrl.toString().toAssetUrl(),
            holder.studentImage, true, R.drawable.student
        )
        holder.nameText.text = data.studentName
        holder.emailText.text = data.emailAddress

        // The chip is shown only for lite children, and a null flag counts as not lite.
        if (data.isLite == true) {
            ViewUtil.toggleView(
                holder.liteChip,
                true,
                false
            )
        } else {
            ViewUtil.toggleView(holder.liteChip, false, false)
        }
        // The listener is replaced on every bind, so a recycled holder emits the record it was
        // last bound to, captured when bound.
        holder.removeButton.setOnClickListener {
            clickSignal.emit(data)
        }
    }

    /**
     * Read at each call, so the count follows the list size at that moment.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up its five child views once when the row is inflated, so later binds only set values
     * on them.
     */
    inner class LinkedChildViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        LinkedChildItemView {
        val removeButton: ImageView = itemView.findViewById(R.id.ivStudentRemove)
        val studentImage: ImageFilterView = itemView.findViewById(R.id.ivStudent)
        val nameText: TextView = itemView.findViewById(R.id.tvStudentName)
        val emailText: TextView = itemView.findViewById(R.id.tvStudentEmail)
        val liteChip: TextView = itemView.findViewById(R.id.chipStudentLite)
    }

    /**
     * Marker type with no members.
     */
    interface LinkedChildItemView
}
