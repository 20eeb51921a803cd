/*
 * Shows a fixed list of students as rows with name, photo, last login and login count, and reports
 * taps to listeners. onCreateViewHolder inflates one row layout and onBindViewHolder hands the
 * list item and its position to StudentsViewHolder.bind. bind fills the views and sets a click
 * listener that emits that student on the adapter's shared signal.
 */
package com.ixrodor.features.teacherDashboard.classroom.students.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class StudentsRecyclerAdapter(val students: List<StudentIvyListItem>) :
    RecyclerView.Adapter<StudentsRecyclerAdapter.StudentsViewHolder>() {

    /**
     * Subscribers receive the StudentIvyListItem of each tapped row.
     */
    val signal = Signal<StudentIvyListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.teacher_students_item_layout, parent, false)
        return StudentsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: StudentsViewHolder, position: Int) {
        val item = students[position]

        // The position is passed so the click listener can look the student up again in students.
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = students.size

    inner class StudentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), StudentsItemBind {

        val parentLayout: View = itemView
        val nameTV: TextView = itemView.findViewById(R.id.tvStudentName)
        val lastLoginTV: TextView = itemView.findViewById(R.id.tvLastLogin)
        val loginsTV: TextView = itemView.findViewById(R.id.tvLogins)
        val photoIV: ImageView = itemView.findViewById(R.id.ivStudent)

        /**
         * Every bind replaces the click listener, so a recycled holder always emits the student of
         * the row it was last bound to.
         */
        fun bind(item: StudentIvyListItem, position: Int) {
            nameTV.text = item.name
            itemView.context.loadImage(
                url = item.photoUrl.toString()
                    .toAssetUrl(),
                view = photoIV,
                true,
                placeholder = R.drawable.student
            )

            // A null lastLoginDate is shown as "-" inside the localized lastLogin text, and the
            // result is parsed as HTML.
            lastLoginTV.text =
                fromHtml(
                    itemView.context
                        .getLocalizedFormattedString(
                            R.string.lastLogin,
                            (item.lastLoginDate ?: "-")
                        )
                )
            // Unlike the last-login line, the login count text is set without HTML parsing.
            loginsTV.text =
                itemView.context
                    .getLocalizedFormattedString(
                        R.string.loginsX,
                        item.loginCount
                    )
            // Clicking a row publishes the tapped student
            parentLayout.setOnClickListener { signal.emit(students[position]) }
        }

    }

    /**
     * Marker interface with no members; within this file only StudentsViewHolder implements it.
     */
    sealed interface StudentsItemBind
}
