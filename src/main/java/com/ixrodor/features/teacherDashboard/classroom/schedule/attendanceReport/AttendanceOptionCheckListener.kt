package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import android.graphics.Typeface
import android.widget.RadioGroup
import com.ixrodor.app.R

class AttendanceOptionCheckListener(private val fragment: AttendanceReportFragment) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * Any checked change enables submit, even for an id the when below does not match.
     */
    override fun onCheckedChanged(p0: RadioGroup?, id: Int) {
        fragment.binding?.submitButton?.isEnabled = true
        // All four options are reset to normal first, so only the checked one stays bold.
        fragment.binding?.radioOne?.setTypeface(null, Typeface.NORMAL)
        fragment.binding?.radioTwo?.setTypeface(null, Typeface.NORMAL)
        fragment.binding?.radioThree?.setTypeface(null, Typeface.NORMAL)
        fragment.binding?.radioFour?.setTypeface(null, Typeface.NORMAL)
        when (id) {
            R.id.rbOption1 -> fragment.binding?.radioOne?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption2 -> fragment.binding?.radioTwo?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption3 -> fragment.binding?.radioThree?.setTypeface(
                null,
                Typeface.BOLD
            )
            R.id.rbOption4 -> fragment.binding?.radioFour?.setTypeface(
                null,
                Typeface.BOLD
            )
        }
    }
}
