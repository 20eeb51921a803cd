package com.ixrodor.features.teacherDashboard.classroom.schedule

import android.view.View
import android.widget.ToggleButton

class WeekdayClickListener(private val fragment: NewSessionFragment, private val dayIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any index other than 0 to 5, including negatives, falls through to toggle6.
        val toggleButton: ToggleButton? = when (dayIndex) {
            0 -> fragment.binding?.weekdayToggle?.toggle0
            1 -> fragment.binding?.weekdayToggle?.toggle1
            2 -> fragment.binding?.weekdayToggle?.toggle2
            3 -> fragment.binding?.weekdayToggle?.toggle3
            4 -> fragment.binding?.weekdayToggle?.toggle4
            5 -> fragment.binding?.weekdayToggle?.toggle5
            else -> fragment.binding?.weekdayToggle?.toggle6
        }
        // Receives null when the fragment's binding is already gone.
        fragment.ensureWeekdaySelected(toggleButton)
    }
}
