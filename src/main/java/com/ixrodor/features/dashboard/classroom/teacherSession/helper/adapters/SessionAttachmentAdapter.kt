/*
 * Shows each session attachment as one text row. Rows whose type is "link" show the URL with an
 * external-link icon and open it in another app on tap. Other rows show the file name with no icon
 * and ignore taps. Binding can change an attachment's type, and the tap handler depends on that
 * change.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.SessionAttachmentDetail
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.utils.isEmpty2
import com.ixrodor.utils.isIndoBuild

class SessionAttachmentAdapter(val activity: FragmentActivity, val cookie: AnnouncementSignedCookie?, val attachments: List<SessionAttachmentDetail>) :
    RecyclerView.Adapter<SessionAttachmentAdapter.ViewHolder>() {

    interface AttachmentItemBind

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AttachmentItemBind {
        val attachmentText: TextView = itemView.findViewById(R.id.tvAttachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionAttachmentAdapter.ViewHolder {
        return SessionAttachmentAdapter.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.announcement_attachment_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SessionAttachmentAdapter.ViewHolder, position: Int) {
        attachments[position].apply {
            holder.attachmentText.text = this.fileName
            // An attachment without a type but with a URL is treated as a link
            if (isEmpty2(this.fileType) && !this.fileUrl.isNullOrEmpty()) this.fileType = "link"
            if (this.fileType == "link") {
                // The URL replaces the file name set above only when it is non-empty; a "link"
                // with no URL keeps showing its name.
                if (!this.fileUrl.isNullOrEmpty()) holder.attachmentText.text = this.fileUrl

                holder.attachmentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_external_link, 0, 0, 0)
            } else holder.attachmentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The colour is only set here and never reset, so other builds keep the layout's
            // colour.
            if (isIndoBuild()) holder.attachmentText.setTextColor(
                holder.attachmentText.context.getCompatColor(
                    R.color.secondary
                )
            )
        }

        holder.itemView.setOnClickListener {
            // The item is looked up again at click time, so the tap sees the type as bind left it.
            attachments[position].apply {
                val fileUrl = this.fileUrl
                if (this.fileType == "link" && !fileUrl.isNullOrEmpty()) {
                    try {
                        holder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    override fun getItemCount() = attachments.size

}
