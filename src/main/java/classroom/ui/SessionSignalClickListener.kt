/*
 * Emits a fixed session item on the given signal when a view is clicked.
 */
package classroom.ui

import android.view.View
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.signal.Signal

class SessionSignalClickListener(
        private val signal: Signal<Any>,
        private val item: ClassroomSessionPojo,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every action value, 0 or otherwise, emits the same item.
        when (action) {
            0 -> signal.emit(item)
            else -> signal.emit(item)
        }
    }
}
