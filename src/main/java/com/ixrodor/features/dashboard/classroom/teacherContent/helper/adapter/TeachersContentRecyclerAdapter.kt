/*
 * Builds one section per teacher: a title with the teacher's name, and a nested RecyclerView of
 * that teacher's items. The items are shown through TeachersContentFolderRecyclerAdapter. classId
 * is passed to that adapter as its parentId. onDownloadClick is forwarded unchanged to every
 * nested adapter. A teacher with no contents still takes a row, but its title and list are hidden.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeacherContentDAO
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.utils.ViewUtil

class TeachersContentRecyclerAdapter(
    private val teacherContents: ArrayList<TeacherContentDAO>,
    private val classId: Int,
    private val onDownloadClick: (TeachersContentItemPojo) -> Unit,
) : RecyclerView.Adapter<TeachersContentRecyclerAdapter.ContentViewHolder>() {

    override fun getItemCount(): Int = teacherContents.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeachersContentRecyclerAdapter.ContentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.teachers_content_item_layout, parent, false)
        return ContentViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: TeachersContentRecyclerAdapter.ContentViewHolder,
        position: Int
    ) {
        with(holder) {
            with(teacherContents[position]) {
                // Both branches set visibility explicitly, because a recycled holder may come from
                // a section of the other kind.
                if (contents.isEmpty()) {
                    ViewUtil.toggleView(titleView, false, false)
                    ViewUtil.toggleView(folderListView, false, false)
                } else {
                    ViewUtil.toggleView(titleView, true, false)
                    ViewUtil.toggleView(folderListView, true, false)
                    titleView.text = getLocalizedFormattedString(
                        itemView.context,
                        R.string.teacherContent,
                        name
                    )

                    // sortedBy is stable and returns a new list, so contents itself is not
                    // reordered. For example, types [2, 0, 1, 0] come out as [0, 0, 1, 2]: folders
                    // first, then files, then links. A null uploadType sorts before all of them.
                    val sortedContents = contents.sortedBy {
                        it.uploadType
                    }

                    // Each bind creates a new nested adapter and layout manager, replacing
                    // whatever a recycled holder held before.
                    folderListView.adapter = TeachersContentFolderRecyclerAdapter(
                        sortedContents,
                        classId,
                        teacherId,
                        onDownloadClick,
                    )
                    folderListView.layoutManager = LinearLayoutManager(itemView.context)
                }
            }
        }
    }

    /**
     * Holds the section title and the nested list, both found once when the holder is created.
     */
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TeachersContentItemViewBind {
        val titleView: TextView = itemView.findViewById(R.id.tvContentTitle)
        val folderListView: RecyclerView = itemView.findViewById(R.id.rvContentFolders)
    }

    /**
     * Declares no members. It is a separate type from the interface of the same name in the folder
     * adapter.
     */
    interface TeachersContentItemViewBind
}
