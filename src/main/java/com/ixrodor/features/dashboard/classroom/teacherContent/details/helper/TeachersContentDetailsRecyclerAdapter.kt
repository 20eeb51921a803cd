/*
 * Binds each teacher-content item to a row showing its display name, a localized shared date, and
 * an icon chosen by uploadType. Upload types 0, 1 and 2 each set both the size and download-icon
 * visibility, because recycled holders carry the previous row's state. The list is fixed at
 * construction, and getItemCount follows its size. MyViewHolder looks up the row views once when
 * it is created, so binding only assigns values. A click on a row's main layout is handled by an
 * AttachmentClickListener built with this adapter, the position, the holder and 1.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.details.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import classroom.listeners.AttachmentClickListener
import com.ixrodor.api.ApiUtils
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil

/**
 * Items are read by adapter position, so each position must be below the size of
 * teacherContentFolder.
 */
class TeachersContentDetailsRecyclerAdapter(val teacherContentFolder: List<TeachersContentItemPojo>, val columns: Int, val rows: Int, val onItemClick: (Any?) -> Unit) : RecyclerView.Adapter<TeachersContentDetailsRecyclerAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = holder
        val files = teacherContentFolder[position]
        item.title.text = files.displayName
        // sharedOn is formatted with the "onlyDate" style, and the result is inserted into the
        // localized R.string.sharedOn template.
        item.sharedDate.text = item.itemView.context.getLocalizedFormattedString(
            R.string.sharedOn, InteractionDateTimeUtil.formatDateByStyle(
                files.sharedOn,
                "onlyDate"
            )
        )
        // A value other than 0, 1 or 2 matches no branch, so the icon and visibility are not set
        // here for that row.
        when (files.uploadType) {
            0 -> {
                item.icon.setImageResource(R.drawable.ic_folder)
                // Both views are set on every bind because a holder last used for a file row may
                // be reused for a folder.
                ViewUtil.toggleView(item.downloadIcon, false, false)
                ViewUtil.toggleView(item.fileSize, false, false)
            }
            1 -> {
                // The size is shown only for uploadType 1. For 0 and 2 the size and the download
                // icon are hidden.
                ViewUtil.toggleView(item.fileSize, true, false)
                ViewUtil.toggleView(item.downloadIcon, true, false)
                // fileSize is shown as the string it arrives as, with no formatting.
                item.fileSize.text = files.fileSize
                // The extension must match exactly. For example, "PDF" or "doc" finds no case and
                // gets R.drawable.ic_file.
                item.icon.setImageResource(
                    when (files.fileExtension) {
                        "pdf" -> {
                            R.drawable.ic_pdf
                        }
                        "zip" -> {
                            R.drawable.ic_zip
                        }
                        "docx" -> {
                            R.drawable.ic_docx
                        }
                        else -> {
                            R.drawable.ic_file
                        }
                    }
                )
            }
            2 -> {
                item.icon.setImageResource(R.drawable.ic_link)
                ViewUtil.toggleView(item.downloadIcon, false, false)
                ViewUtil.toggleView(item.fileSize, false, false)
            }
        }

        // Folders open in this screen again; files and links go through the shared listener.
        item.mainLayout.setOnClickListener(AttachmentClickListener(this, position, holder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // viewType is ignored, so every row uses the same layout.
        val itemView =
            ApiUtils.inflateView(
                parent,
                "parent",
                R.layout.folder_content_attachments_item_layout,
                parent,
                false
            )
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return teacherContentFolder.size
    }

    /**
     * Each view is found once here, so onBindViewHolder does no lookups.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        TeachersContentItemViewBind {
        val title: TextView = itemView.findViewById(R.id.tvFolderTitle)
        val sharedDate: TextView = itemView.findViewById(R.id.tvSharedDate)
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val downloadIcon: ImageView = itemView.findViewById(R.id.ivDownload)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val fileSize: TextView = itemView.findViewById(R.id.tvFileSize)
    }

    /**
     * A marker interface with no members, implemented by MyViewHolder.
     */
    interface TeachersContentItemViewBind
}
