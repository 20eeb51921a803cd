package classroom.listeners

import android.view.View
import com.ixrodor.features.dashboard.classroom.assignments.helper.adapter.AssignmentsRecyclerAdapter

/**
 * The type picks the signal sent with the item at position. Types 0 and 2 both send editSignal,
 * and 8 or any unlisted value sends teacherSignal.
 */
class AssignmentActionClickListener(
    private val adapter: AssignmentsRecyclerAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            // The item is looked up when clicked, not when the listener is built.
            0 -> adapter.editSignal.dispatch(adapter.items[position])
            1 -> adapter.deleteSignal.dispatch(adapter.items[position])
            2 -> adapter.editSignal.dispatch(adapter.items[position])
            3 -> adapter.extendSignal.dispatch(adapter.items[position])
            4 -> adapter.attachmentSignal.dispatch(adapter.items[position])
            5 -> adapter.submitSignal.dispatch(adapter.items[position])
            6 -> adapter.reportSignal.dispatch(adapter.items[position])
            7 -> adapter.viewSignal.dispatch(adapter.items[position])
            8 -> adapter.teacherSignal.dispatch(adapter.items[position])
            else -> adapter.teacherSignal.dispatch(adapter.items[position])
        }
    }
}
