/*
 * Binds announcement attachments into clickable rows, one row per list entry. onCreateViewHolder
 * inflates the attachment item layout through ApiUtils.inflateView. onBindViewHolder works out
 * each entry's display text, icon and target from its fileType, fileTitle and fileUrl. A click
 * listener captures that target and starts a chooser for an ACTION_VIEW intent.
 * TeacherAnnouncementCardRecyclerAdapter creates one of these adapters for each card that has
 * files.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.AnnouncementSignedCookie
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.TeacherAnnouncementFilePojo
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNotNullOrEmpty

class AnnouncementAttachmentsAdapter(
    val attachments: List<TeacherAnnouncementFilePojo?>,
    val activity: FragmentActivity?,
    val signedCookie: AnnouncementSignedCookie?
) :
    RecyclerView.Adapter<AnnouncementAttachmentsAdapter.ViewHolder>() {
    interface AttachmentItemBind

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), AttachmentItemBind {
        val attachmentText: TextView = itemView.findViewById(R.id.tvAttachment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ApiUtils.inflateView(
                parent, "parent", R.layout.announcement_attachment_item_layout, parent, false
            )
        )

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null entries are counted by getItemCount but skipped here, so nothing is set on their
        // holder.
        attachments[position]?.let {
            val attachmentFileTitle = it.fileTitle.orEmpty()
            val attachmentFileUrl = it.fileUrl.orEmpty()
            // A missing fileType, fileTitle or fileUrl becomes an empty string, so an absent type
            // falls to the else branch below.
            var suggestedType = it.fileType.orEmpty()
            /**
             * When fileType is neither "file" nor "link", the url decides:
             * a valid url (checked with [URLUtil.isValidUrl]) is treated as a link,
             * anything else as a file.
             */
            var attachmentText = ""
            var attachmentUrl = ""
            when (suggestedType) {
                "file" -> {
                    attachmentText = attachmentFileTitle
                }
                "link" -> {
                    // An untitled link still shows its url, because the empty title falls back to
                    // fileUrl.
                    attachmentText =
                        if (attachmentFileTitle.isNotNullOrEmpty()) attachmentFileTitle else attachmentFileUrl
                }
                else -> {
                    // For example, fileType "doc" with a url that has an http scheme becomes a
                    // link that shows the url. A bare file name fails the check and becomes a file
                    // that shows its title.
                    if (URLUtil.isValidUrl(attachmentFileUrl)) {
                        suggestedType = "link"
                        attachmentText = attachmentFileUrl
                        attachmentUrl = attachmentFileUrl
                    } else {
                        suggestedType = "file"
                        attachmentText = attachmentFileTitle
                        attachmentUrl = attachmentFileUrl
                    }
                }
            }
            attachmentUrl =
                if (suggestedType == "file" || suggestedType != "link" || !attachmentFileTitle.isNotNullOrEmpty()) attachmentFileUrl
                else attachmentFileTitle
            with(holder.attachmentText) {
                text = attachmentText
                // Only links get the external-link icon. Clearing the drawables in every other
                // case stops a recycled row from keeping an icon from a previous item.
                if (suggestedType == "link") {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_external_link, 0, 0, 0)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The listener captures attachmentUrl and attachmentText from this bind. Without
                // an activity, it starts the chooser from the row's own context.
                holder.itemView.setOnClickListener {
                    // opens the attachment's url in an external viewer, titled with its name
                    (activity ?: holder.itemView.context).startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW, Uri.parse(attachmentUrl)),
                            attachmentText
                        )
                    )
                }

                // The color is set only when isIndoBuild() returns true; otherwise the layout's
                // own color applies.
                if (isIndoBuild()) setTextColor(
                    getCompatColor(
                        R.color.secondary,
                        context
                    )
                )
            }
        }
    }
}
