/*
 * Turns a tap on an assignment action into an emission on one of the adapter's signals. The
 * emission carries the item at the position captured when the listener was built.
 */
package classroom.listeners

import android.view.View
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsRecyclerAdapter

/**
 * The type picks the signal sent with the item at position. Types 0 and 2 both send detailsSignal,
 * and 8 or any unlisted value sends availableInWebSignal.
 */
class AssignmentActionClickListener(
    private val adapter: AssignmentsRecyclerAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The item is read from adapter.items at click time, so whatever sits at that index when
        // tapped is emitted, and a position outside items throws.
        when(type){
            0 -> adapter.detailsSignal.emit(adapter.items[position])
            1 -> adapter.submitSignal.emit(adapter.items[position])
            2 -> adapter.detailsSignal.emit(adapter.items[position])
            3 -> adapter.deleteSignal.emit(adapter.items[position])
            4 -> adapter.teacherReportSignal.emit(adapter.items[position])
            5 -> adapter.extendDeadlineSignal.emit(adapter.items[position])
            6 -> adapter.editSignal.emit(adapter.items[position])
            7 -> adapter.closedReportSignal.emit(adapter.items[position])
            8 -> adapter.availableInWebSignal.emit(adapter.items[position])
            else -> adapter.availableInWebSignal.emit(adapter.items[position])
        }
    }
}
