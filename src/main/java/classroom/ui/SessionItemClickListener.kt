/*
 * Routes a click on a session item to one of the adapter's signals, chosen by the stored position,
 * and emits the session item on it.
 */
package classroom.ui

import android.view.View
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo

class SessionItemClickListener(
        private val adapter: TeacherSessionAdapter,
        private val item: ClassroomSessionPojo,
        private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Position 0 goes to editSignal and 1 to attendanceSignal, while any other value goes to
        // deleteSignal.
        when (position) {
            0 -> adapter.editSignal.emit(item)
            1 -> adapter.attendanceSignal.emit(item)
            else -> adapter.deleteSignal.emit(item)
        }
    }
}
