/*
 * Maps a clicked weekday index to that day's ToggleButton in the fragment's binding and hands it
 * to ensureWeekdaySelected.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import android.view.View
import android.widget.ToggleButton

class WeekdayClickListener(private val fragment: NewSessionFragment, private val dayIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 is Sunday, up to 5 for Friday; any other value falls to Saturday, and a null
        // binding yields null.
        val toggleButton: ToggleButton? = when (dayIndex) {
            0 -> fragment.binding?.weekDayLayout?.tbSunday
            1 -> fragment.binding?.weekDayLayout?.tbMonday
            2 -> fragment.binding?.weekDayLayout?.tbTuesday
            3 -> fragment.binding?.weekDayLayout?.tbWednesday
            4 -> fragment.binding?.weekDayLayout?.tbThursday
            5 -> fragment.binding?.weekDayLayout?.tbFriday
            else -> fragment.binding?.weekDayLayout?.tbSaturday
        }
        fragment.ensureWeekdaySelected(toggleButton)
    }
}
