/*
 * Shows a list of announcement attachments as rows, one row per list entry, null entries included.
 * Each row shows the file title and an icon chosen from the file type. Tapping a row's delete
 * button passes that row's position to the optional onAttachmentAction callback, which then
 * decides what to do with it. The adapter keeps a reference to the list it was given and has no
 * methods that change that list.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.helper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.utils.isIndoBuild

class AnnouncementNewAttachmentAdapter(
    val announcementFilePojo: List<TeacherAnnouncementFilePojo?>,
    val onAttachmentAction: ((Any?) -> Unit)?
) :
    RecyclerView.Adapter<AnnouncementNewAttachmentAdapter.ViewHolder>() {

    /**
     * Both views are looked up once, when the holder is created, and then reused on every bind.
     * AttachmentItemBind declares no members.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), AttachmentItemBind {
        val attachmentName: TextView = itemView.findViewById(R.id.tvAttachment)
        val deleteButton: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.let {
            val item = announcementFilePojo[position]
            // A null item or a null fileTitle shows as empty text.
            val attachmentTitle = item?.fileTitle ?: ""
            it.attachmentName.apply {
                text = attachmentTitle
                // The icon goes in the start slot, and the zeros leave the top, right and bottom
                // slots empty. A fileType of "link" gets the external-link icon. Any other value,
                // or null, gets the attachment icon.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (item?.fileType == "link") R.drawable.ic_external_link else R.drawable.ic_attachment,
                    0,
                    0,
                    0
                )
                if (isIndoBuild()) {
                    setTextColor(getCompatColor(R.color.secondary, context))
                }
            }
            // A new listener is set on each bind, so a recycled holder reports the position it was
            // last bound to.
            it.deleteButton.setOnClickListener {
                // The position is passed as a boxed Int through the Any? parameter, so the
                // receiver has to cast it.
                onAttachmentAction?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.assignement_upload_item_layout,
                parent,
                false
            )
        )

    /**
     * Null entries count toward the size.
     */
    override fun getItemCount(): Int = announcementFilePojo.size

    interface AttachmentItemBind

}
