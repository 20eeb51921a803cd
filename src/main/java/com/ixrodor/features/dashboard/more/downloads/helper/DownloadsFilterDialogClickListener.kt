/*
 * Handles the filter dialog's three buttons through one listener chosen by index. Index 0
 * dismisses the dialog, 1 returns both spinners to their first entry, and any other value applies
 * the filter. Applying emits the dialog's selectedSubjectId on applySignal.
 */
package com.ixrodor.features.dashboard.more.downloads.helper

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.UserInterfaceUtil

class DownloadsFilterDialogClickListener(
    private val dialog: DownloadsFilterDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.run {
                    binding?.courseSpinner?.setSelection(0)
                    binding?.subjectsSpinner?.setSelection(0)
                }
            }

            else -> {
                dialog.run {
                    // An empty subject list means the chosen level has no subjects, so a toast is
                    // shown instead of emitting.
                    if (selectedSubjectNames.size > 0) {
                        applySignal.emit(selectedSubjectId)
                    } else {
                        UserInterfaceUtil.showToast(
                            requireContext(),
                            getLocalizedString(requireContext(), R.string.noSubjectsForCourse),
                            true
                        )
                    }
                }
            }
        }
    }
}
