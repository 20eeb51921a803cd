/*
 * Shows a list of subjects as tappable cards, each with a subject icon and a name.
 * onCreateViewHolder inflates one card layout per holder. The holder finds its three views once,
 * when it is built. onBindViewHolder then fills those views from items[position] and points the
 * card's click at clickSignal, which carries the bound item to any subscriber.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.logValue
import com.ixrodor.utils.toAssetUrl

/**
 * items is read directly by getItemCount and onBindViewHolder. Reassigning it only changes what
 * appears once RecyclerView is told to rebind.
 */
class TeacherStudentPerformanceAdapter (var items: List<ClassroomSubjectPojo>) : RecyclerView.Adapter<TeacherStudentPerformanceAdapter.TeacherStudentPerformanceViewHolder>() {

    var materialCardView: MaterialCardView? = null

    /**
     * Typed as Any, so subscribers get the ClassroomSubjectPojo back only by casting.
     */
    val clickSignal = Signal<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherStudentPerformanceViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.student_performance_item, parent, false)
        return TeacherStudentPerformanceViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeacherStudentPerformanceViewHolder, position: Int) {
        val item = items[position]
        holder.apply {
            logValue(item)
            // photoUrl is converted with toAssetUrl before loading, and R.drawable.no is passed as
            // the last argument.
            itemView.context.loadImage(item.photoUrl.toString().toAssetUrl(), subjectIcon,true, R.drawable.no)
            subjectTitle.text = item.subjectName
            // The listener is set again on every bind, so a recycled holder reports its current
            // item.
            cardView.setOnClickListener { clickSignal.emit(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface TestYourselfSubjectItemView

    /**
     * The views are looked up once here, so each bind only sets values and never calls
     * findViewById.
     */
    inner class TeacherStudentPerformanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        TestYourselfSubjectItemView {

        val cardView : MaterialCardView = itemView.findViewById(R.id.cvTestYourselfItem)
        val subjectIcon : ImageView = itemView.findViewById(R.id.ivTestSubject)
        val subjectTitle : TextView = itemView.findViewById(R.id.tvTestSubject)

    }
}
