/*
 * Shows submission attachments in a RecyclerView, one row per AttachmentBasePojo, using the same
 * upload item layout as the links adapter. Each bind fills the label text, shows an external-link
 * icon for link items and wires the delete icon. Tapping delete reports the row position, passed
 * as an Any, to the optional clickListener; with no listener the tap does nothing.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.utils.isIndoBuild

class AttachmentSubmissionLinksAdapter(
    assignmentFilePojo: ArrayList<AttachmentBasePojo>,
    private val clickListener: ((Any) -> Unit)?
) :
    RecyclerView.Adapter<AttachmentSubmissionLinksAdapter.AttachmentViewHolder>() {

    /**
     * Same list instance the caller passed in, so changes the caller makes to it appear here once
     * the adapter is notified.
     */
    val items = assignmentFilePojo

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val basePojo = items.get(position)

        holder.apply {
            val link = basePojo.label
            labelView.text = link
            // A null or empty label falls back to the name, e.g. label "" with name "report.pdf"
            // shows report.pdf.
            if (basePojo.label.isNullOrEmpty()) {
                labelView.text = basePojo.name
            }
            // Only the exact type string "link" gets the leading icon; the else branch clears the
            // drawables because a recycled row may still carry the icon from an earlier link item.
            if (basePojo.type == "link") {
                labelView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_external_link,
                    0,
                    0,
                    0
                )
            } else {
                labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // The text colour is changed only in that build; otherwise the layout's own colour
            // stays.
            if (isIndoBuild()) {
                labelView.setTextColor(getCompatColor(R.color.secondary, labelView.context))
            }


            // The position bound here is captured in the listener and handed over boxed as Any, so
            // receivers must cast it back to Int.
            deleteButton.setOnClickListener {
                this@AttachmentSubmissionLinksAdapter.clickListener?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.assignement_upload_item_layout, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun getItemCount(): Int {

        return items.size
    }

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        AttachmentItemBind {
        val labelView: TextView = itemView.findViewById(R.id.tvAttachment)
        val deleteButton: ImageView = itemView.findViewById(R.id.ivDelete)

    }

    interface AttachmentItemBind {

    }
}
