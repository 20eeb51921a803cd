/*
 * Reacts to a tap on an attachment row of AnnouncementConfirmAttachmentAdapter, and only while
 * that adapter is selectable. Entries typed "file" are downloaded through DownloadUtil with the
 * adapter's activity; every other type is opened through AppUtil.openFile with the row's context.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import android.view.View

import com.ixrodor.utils.AppUtil
import com.ixrodor.utils.DownloadUtil
import com.ixrodor.utils.addHttpsPrefix
import com.ixrodor.utils.toAssetUrl

class AttachmentClickListener(
    private val adapter: AnnouncementConfirmAttachmentAdapter,
    private val position: Int,
    private val url: String?,
    private val fileName: String?,
    private val holder: AnnouncementConfirmAttachmentAdapter.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.selectable) {
            // A null entry at position makes this comparison false, so the tap takes the open
            // branch, not the download.
            when (adapter.announcementFilePojo[position]?.fileType == "file") {
                true -> {
                    DownloadUtil.downloadFile(
                        adapter.activity,
                        (url ?: "").toAssetUrl(),
                        fileName ?: "",
                        true
                    )
                }

                else -> {
                    AppUtil.openFile(holder.itemView.context, url.addHttpsPrefix()!!)
                }
            }
        }
    }

}
