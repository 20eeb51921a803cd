/*
 * RecyclerView adapter for submission link rows: onCreateViewHolder inflates the shared upload
 * item layout and wraps it in a ViewHolder that looks up the row's label text and delete icon
 * once, when the holder is created.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R

class AssignmentSubmissionLinksAdapter: RecyclerView.Adapter<AssignmentSubmissionLinksAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    /**
     * attachToRoot is false because RecyclerView attaches each row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.assignement_upload_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = TODO()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        AttachmentItemBind {
        // Both views are resolved once per holder, so later binds of a recycled row avoid repeated
        // findViewById lookups.
        private val labelView: TextView = itemView.findViewById(R.id.tvAttachment)
        private val deleteButton: ImageView = itemView.findViewById(R.id.ivDelete)

    }


    interface AttachmentItemBind {

    }
}
