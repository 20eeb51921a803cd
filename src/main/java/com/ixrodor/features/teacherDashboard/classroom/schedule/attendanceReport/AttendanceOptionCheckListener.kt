/*
 * Highlights the chosen attendance option in the fragment's bottom sheet: any change of checked
 * button enables the update button, resets all four radio buttons to normal weight, then bolds
 * only the one whose id was checked.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import android.graphics.Typeface
import android.widget.RadioGroup
import com.ixrodor.app.R

class AttendanceOptionCheckListener(private val fragment: AttendanceReportFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: RadioGroup?, id: Int) {
        // Every call is null-safe, so nothing happens when the fragment has no bottom sheet
        // binding.
        fragment.bottomSheetBinding?.btnUpdate?.isEnabled = true
        fragment.bottomSheetBinding?.rbOption1?.setTypeface(null, Typeface.NORMAL)
        fragment.bottomSheetBinding?.rbOption2?.setTypeface(null, Typeface.NORMAL)
        fragment.bottomSheetBinding?.rbOption3?.setTypeface(null, Typeface.NORMAL)
        fragment.bottomSheetBinding?.rbOption4?.setTypeface(null, Typeface.NORMAL)
        // An id matching none of the four, such as -1 when the group is cleared, leaves all four
        // normal while the button stays enabled.
        when (id) {
            R.id.rbOption1 -> fragment.bottomSheetBinding?.rbOption1?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption2 -> fragment.bottomSheetBinding?.rbOption2?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption3 -> fragment.bottomSheetBinding?.rbOption3?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption4 -> fragment.bottomSheetBinding?.rbOption4?.setTypeface(
                null,
                Typeface.BOLD
            )
        }
    }
}
