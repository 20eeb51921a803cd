/*
 * Shows announcement attachments as rows with a link or attachment icon, and opens the file url in
 * an external viewer on tap. It inflates the same item layout as AnnouncementAttachmentsAdapter
 * but uses fileTitle as the text directly, with no fallback to the url.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.utils.isIndoBuild

class AnnouncementConfirmAttachmentAdapter(
    val activity: FragmentActivity?,
    val announcementFilePojo: List<TeacherAnnouncementFilePojo?>
) :
    RecyclerView.Adapter<AnnouncementConfirmAttachmentAdapter.ViewHolder>() {
    interface AttachmentItemBind
    /**
     * A nested class rather than an inner one, so it holds no reference to the adapter.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
        AttachmentItemBind {
        val attachmentText: TextView = itemView.findViewById(R.id.tvAttachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ApiUtils.inflateView(
                parent, "parent", R.layout.announcement_attachment_item_layout, parent, false
            )
        )

    override fun getItemCount(): Int = announcementFilePojo.size
    val selectable = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // run skips null entries, so their holder's text and icon are not set here.
        announcementFilePojo[position]?.run {
            holder.attachmentText.apply {
                text = fileTitle
                // Any fileType other than "link", including null, gets the attachment icon.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (fileType == "link") R.drawable.ic_external_link
                    else R.drawable.ic_attachment,
                    0,
                    0,
                    0
                )
                if (isIndoBuild()) setTextColor(getCompatColor(R.color.secondary, context))
            }
        }
        // These are read outside the run block, so the click listener is set even for null
        // entries. A null url makes the tap do nothing.
        val fileUrl = announcementFilePojo[position]?.fileUrl
        val fileTitle = announcementFilePojo[position]?.fileTitle
        holder.itemView.setOnClickListener {
            // opens the attachment's url in an external viewer, titled with its name
            fileUrl?.let { url ->
                (activity ?: holder.itemView.context).startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), fileTitle)
                )
            }
        }
    }
}
