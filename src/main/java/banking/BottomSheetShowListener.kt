/*
 * Makes a bottom-sheet dialog open fully expanded when shown, by finding its design_bottom_sheet
 * container and setting that view's behavior state to expanded.
 */
package banking

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melderel.utils.EmptyUtil
import com.ixrodor.app.R

internal class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // If the container is not found, the dialog keeps its default state.
        if (EmptyUtil.isNotNull(bottomSheet)) {
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
