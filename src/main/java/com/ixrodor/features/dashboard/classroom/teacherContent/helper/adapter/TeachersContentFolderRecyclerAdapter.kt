/*
 * Shows each content item of one teacher as a card. onBindViewHolder reads the item at the given
 * position and fills the MyViewHolder, whose child views are looked up once when the holder is
 * created. uploadType decides the icon and whether the download icon and file size are shown. A
 * card tap goes to AttachmentClickListener along with this adapter, the bound position and the
 * holder, so any item lookup happens there and not in this class.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import classroom.listeners.AttachmentClickListener
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.ViewUtil

/**
 * Lists one teacher's content items. Tapping a card opens a folder's details, a link, or passes a
 * file to onDownloadClick.
 */
class TeachersContentFolderRecyclerAdapter(
    val items: List<TeachersContentItemPojo>,
    val parentId: Int,
    val teacherId: Int,
    val onDownloadClick: (TeachersContentItemPojo) -> Unit,
) : RecyclerView.Adapter<TeachersContentFolderRecyclerAdapter.MyViewHolder>() {

    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeachersContentFolderRecyclerAdapter.MyViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the layout's params resolve against it.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.content_folders_item_layout, parent, false)
        return MyViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: TeachersContentFolderRecyclerAdapter.MyViewHolder,
        position: Int
    ) {
        with(holder) {
            with(items[position]) {
                // The item view's context is used to look up resources.
                val context = holder.itemView.context
                titleView.text = displayName
                // sharedOn is formatted in the "onlyDate" style and then put into the sharedOn
                // string resource.
                sharedDateView.text = getLocalizedFormattedString(
                    context,
                    R.string.sharedOn,
                    InteractionDateTimeUtil.formatDateByStyle(sharedOn, "onlyDate")
                )

                // Upload types: 0 = folder, 1 = file, 2 = link
                when (uploadType) {
                    // Every branch sets the visibility of both downloadView and fileSizeView
                    // because holders are recycled. If a folder skipped this, it would keep the
                    // download icon from a file bound earlier. A null or unknown uploadType
                    // matches no branch, so the holder keeps whatever its last bind showed.
                    0 -> {
                        iconView.setImageResource(R.drawable.ic_folder)
                        ViewUtil.toggleView(downloadView, false, false)
                        ViewUtil.toggleView(fileSizeView, false, false)
                    }

                    1 -> {
                        ViewUtil.toggleView(downloadView, true, false)
                        ViewUtil.toggleView(fileSizeView, true, false)
                        fileSizeView.text = fileSize
                        // The extension must match exactly: "pdf" gives ic_pdf, but "PDF" or a
                        // null extension falls through to ic_file.
                        iconView.setImageResource(
                            when (fileExtension) {
                                "pdf" -> R.drawable.ic_pdf
                                "docx" -> R.drawable.ic_docx
                                "zip" -> R.drawable.ic_zip
                                else -> R.drawable.ic_file
                            }
                        )
                    }

                    2 -> {
                        iconView.setImageResource(R.drawable.ic_link)
                        ViewUtil.toggleView(downloadView, false, false)
                        ViewUtil.toggleView(fileSizeView, false, false)
                    }
                }

                // A folder opens its details, a link opens in the browser, a file is downloaded.
                cardView.setOnClickListener {
                    // position is captured when the item is bound and is not read again at click
                    // time.
                    AttachmentClickListener(this@TeachersContentFolderRecyclerAdapter, position, holder, 2).onClick(it)
                }
            }
        }
    }

    /**
     * Looks up each child view once, so rebinding does not repeat findViewById.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TeachersContentItemViewBind {
        val titleView: TextView = itemView.findViewById(R.id.tvFolderTitle)
        val sharedDateView: TextView = itemView.findViewById(R.id.tvSharedDate)
        val cardView: MaterialCardView = itemView.findViewById(R.id.mcFolderCards)
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
        val downloadView: ImageView = itemView.findViewById(R.id.ivDownload)
        val fileSizeView: TextView = itemView.findViewById(R.id.tvFileSize)
    }

    /**
     * Declares no members; MyViewHolder implements it.
     */
    interface TeachersContentItemViewBind
}
