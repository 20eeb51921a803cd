/*
 * Builds and shows a Material date-range picker and returns a Signal that emits the chosen start
 * and end millisecond values each time the positive button is pressed. The Signal is returned at
 * once, and values arrive later from the picker's callback.
 */
package com.ixrodor.components

import android.content.Context
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal

class MstDatePicker {

    companion object {

        fun buildRangerPicker(
            context: Context,
            manager: FragmentManager,
            currentDate: Long,
            selectedStart: Long,
            titleLangRef: Int,
            minDate: Long? = null,
            maxDate: Long? = null
        ) = Signal<List<Long?>>().apply {
            // Days after maxDate, or after currentDate when maxDate is null, are disabled.
            val backward = DateValidatorPointBackward.before(maxDate ?: currentDate)
            val othersValidators =  
                listOf(
                    backward
                )
            val validators = CompositeDateValidator.allOf(othersValidators)

            MaterialDatePicker.Builder.dateRangePicker().apply {
                setTitleText(context.getLocalizedString(titleLangRef))
                setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                setPositiveButtonText(context.getLocalizedString(R.string.changeRange))

                // A null minDate starts the calendar bounds at millisecond 0.
                setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setStart(minDate ?: 0)
                        .setEnd(maxDate ?: currentDate)
                        .setValidator(validators)
                        .build()
                )

                // The preselected range always ends at currentDate, even when maxDate is set; e.g.
                // a selectedStart seven days before currentDate preselects that last week.
                setSelection( Pair(selectedStart, currentDate) )
            }.build().apply {
                show( manager, "RANGE_CALENDAR" )
                addOnPositiveButtonClickListener(PickerPositiveCallback(0) {
                    // Both ends are cast to nullable Long, so a missing end is emitted as null
                    // rather than throwing, and the list is always start then end.
                    val startDate: Long? = (it as Pair<*, *>).first as Long?
                    val endDate = it.second as Long?
                    emit( listOf(startDate, endDate) )
                })
            }
        }

    }


}
