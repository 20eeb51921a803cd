/*
 * Emits the bound student item on the adapter's click signal, paired with true when type is 0 and
 * with false for every other type.
 */
package app.bellevo.click

import android.view.View
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoStudentPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail.helper.BelleVoDetailAdapter

class IvyStudentClickListener(
    val adapter: BelleVoDetailAdapter,
    val item: BelleVoStudentPojo,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> adapter.clickSignal.emit(Pair(item, true))
            else -> adapter.clickSignal.emit(Pair(item, false))
        }
    }
}
