/*
 * RecyclerView adapter that shows assignment attachments as text labels in cards.
 * onCreateViewHolder picks the full or compact item layout from fullLayout. onBindViewHolder
 * writes each entry's label, adds a link icon for link entries, clears both for null entries, and
 * then attaches an AttachmentClickListener built from the adapter, position and holder. The
 * adapter reads the attachments list but never changes it.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import classroom.listeners.AttachmentClickListener
import com.ixrodor.utils.isNotNullOrEmpty

/**
 * fullLayout defaults to false, and only an explicit true selects the full layout, so null also
 * gets the compact one.
 */
class AssignmentsAttachmentsAdapter(
    val attachments: List<AssignmentsLinksPojo?>,
    val signedCookie: SignedCookie?,
    val activity: FragmentActivity?,
    val fullLayout: Boolean? = false
) : RecyclerView.Adapter<AssignmentsAttachmentsAdapter.ViewHolder>() {

    interface AttachmentItemBind

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AttachmentItemBind {

        /**
         * Looked up once per holder so binding skips the tree search; each item layout must
         * provide tvAttachment.
         */
        val attachmentText: TextView = itemView.findViewById(R.id.tvAttachment)

        val cvAttachment = itemView.findViewById<MaterialCardView>(R.id.cvAttachment)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        val attachment = attachments[position]
        if (attachment != null) {
            // The label is used when isNotNullOrEmpty accepts it; otherwise name is shown, even if
            // that is null.
            val fileName =
                if (isNotNullOrEmpty(attachment.label))
                    attachment.label
                else
                    attachment.name
            viewHolder.attachmentText.apply {
                text = fileName
                // Only the exact type "link" gets the external-link icon at the start; every other
                // type has its drawables cleared.
                if (attachment.type == "link")
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_external_link, 0, 0, 0
                    )
                else
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

        } else {
            // Holders are recycled, so a null entry must clear the text and icon left over from an
            // earlier binding.
            viewHolder.attachmentText.text = null
            viewHolder.attachmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // A new listener is set on each bind, which replaces the one bound for the holder's
        // previous position.
        viewHolder.itemView.setOnClickListener(AttachmentClickListener(this, position, holder, 0))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return if (fullLayout == true)
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.announcement_attachment_full_item_layout,
                        parent,
                        false
                    )
            ) else
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.announcement_attachment_item_layout, parent, false)
            )
    }

    /**
     * The count always tracks the list size, and null entries are counted as rows.
     */
    override fun getItemCount() = attachments.size
}
