/*
 * Renders the files of one announcement as text rows and sorts each entry into "file" or "link" to
 * decide its label, its target string and its icon. An entry whose fileType is neither value is
 * classed by whether URLUtil accepts its URL. Each bind creates an AttachmentClickListener that
 * gets the resolved type, target and label, each wrapped in a new Ref.ObjectRef, together with the
 * adapter, the holder and 0.
 */
package com.ixrodor.features.dashboard.more.notices.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.announcements.AttachmentClickListener
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty
import kotlin.jvm.internal.Ref

class AnnouncementsAttachmentsAdapter(
    val activity: FragmentActivity,
    val cookie: AnnouncementSignedCookie?,
    val announcementFilePojo: List<TeacherAnnouncementFilePojo>
) : RecyclerView.Adapter<AnnouncementsAttachmentsAdapter.ViewHolder>() {
    /**
     * Empty interface with no members; the ViewHolder implements it.
     */
    interface AttachmentItemBind

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view), AttachmentItemBind {
        val attachmentView: TextView = itemView.findViewById(R.id.tvAttachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.announcement_attachment_item_layout,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = announcementFilePojo.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = announcementFilePojo[position]
        val indo = isIndoBuild()
        holder.attachmentView.apply {
            // The text color changes only when isIndoBuild() returns true; otherwise the layout's
            // own color is kept.
            if (indo) {
                setTextColor(
                    getCompatColor(
                        R.color.secondary,
                        context
                    )
                )
            }
        }

        val fileName = item.fileTitle.orEmpty()
        val url = item.fileUrl.orEmpty()
        var fileType: String?
        var displayName = ""
        var completeURL = ""

        fileType = item.fileType.orEmpty()

        if (fileType == "file") {
            displayName = fileName
        } else if (fileType == "link") {
            displayName = if (fileName.isNotNullOrEmpty()) fileName else url
        } else {
            if (URLUtil.isValidUrl(url)) {
                displayName = url
                completeURL = url
                fileType = "link"
            } else {
                displayName = fileName
                completeURL = url
                fileType = "file"
            }
        }

        completeURL = if (fileType == "file") {
            url
        } else if (fileType == "link" && fileName.isNotNullOrEmpty()) {
            fileName
        } else {
            url
        }

        holder.attachmentView.text = displayName

        // The else branch clears the icon, so a recycled row that showed a link doesn't keep the
        // external-link drawable.
        if (fileType == "link") {
            holder.attachmentView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_external_link, 0, 0, 0
            )
        } else {
            holder.attachmentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The listener is rebuilt on every bind, so it always carries the values just computed for
        // this position.
        holder.itemView.setOnClickListener(
            AttachmentClickListener(
                Ref.ObjectRef<String>().also { it.element = fileType },
                this@AnnouncementsAttachmentsAdapter,
                Ref.ObjectRef<String>().also { it.element = completeURL },
                Ref.ObjectRef<String>().also { it.element = displayName }, holder,
                0
            )
        )
    }
}
