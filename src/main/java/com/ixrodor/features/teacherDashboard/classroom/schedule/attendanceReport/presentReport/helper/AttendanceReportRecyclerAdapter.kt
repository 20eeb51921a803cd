/*
 * Shows one row per User in an attendance report. onCreateViewHolder inflates a row, whose holder
 * looks up its child views once. onBindViewHolder fills localized labels, the avatar, the name and
 * the visibility of the manual-attendance label. Taps on a row's change button emit that row's
 * User through the adapter-wide signal, using the position captured at bind time.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixrodor.app.R
import com.ixrodor.components.MstChip
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.AttendanceStatus
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.User
import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.loadImage
import com.ixrodor.utils.toAssetUrl

class AttendanceReportRecyclerAdapter(
    val users: List<User>,
    attendanceStatus: AttendanceStatus
) : RecyclerView.Adapter<AttendanceReportRecyclerAdapter.AttendanceReportViewHolder>() {

    /**
     * Shared by all rows; subscribers get the User whose change button was tapped, typed as Any.
     */
    val signal: Signal<Any> = Signal()

    interface BindAttendanceReport

    /**
     * Each id must exist in attendance_report_item_layout, or assigning null to these non-null
     * properties fails when the holder is built.
     */
    inner class AttendanceReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BindAttendanceReport {
        val studentImage: ImageFilterView = itemView.findViewById(R.id.ivStudent)
        val liteChip: MstChip = itemView.findViewById(R.id.chipStudentLite)
        val nameText: TextView = itemView.findViewById(R.id.tvStudentName)
        val manualAttendanceText: TextView = itemView.findViewById(R.id.tvManualAttendance)
        val changeButton: MaterialButton = itemView.findViewById(R.id.btnChangeAttendance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceReportViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.attendance_report_item_layout, parent, false)
        return AttendanceReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttendanceReportViewHolder, position: Int) {
        val model = users[position]

        // Labels are reassigned on every bind, so recycled rows always show current localized
        // text.
        holder.liteChip.text = holder.liteChip.context.getLocalizedString(R.string.lite, null)
        holder.manualAttendanceText.text = holder.manualAttendanceText.context.getLocalizedString(R.string.manualAttendance, null)
        val changeText = holder.manualAttendanceText.context.getLocalizedString(R.string.change, null)
        holder.changeButton.text = changeText

        holder.itemView.context.loadImage(model.avatar.toString().toAssetUrl(), holder.studentImage, true, R.drawable.student)
        holder.nameText.text = model.name

        // A null isManual counts as false, so the manual-attendance label follows only an explicit
        // true.
        ViewUtil.toggleView(holder.manualAttendanceText, model.isManual ?: false, false)

        // Reports the tapped student through the adapter's signal
        holder.changeButton.setOnClickListener { signal.emit(users[position]) }
    }

    /**
     * One row per user, so every bound position is a valid index into users.
     */
    override fun getItemCount() = users.size

}
