/*
 * Shows a bottom sheet whose body is a Compose SubjectFilter, fed the options map, the starting
 * selection and the apply callback given to the constructor. onCreate applies the dialog theme
 * before any view exists, then onCreateView inflates the binding layout, keeps the binding and
 * sets the Compose content inside its composeView. Closing is left to SubjectFilter, through the
 * trailing lambda that dismisses the dialog.
 */
package com.ixrodor.features.dashboard.subject.helper.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogSubjectFilterBinding

@OptIn(ExperimentalMaterial3Api::class)
class SubjectFilterBottomSheetDialog(
    val filterMap: HashMap<String, MutableList<Pair<String, String>>>,
    val initialPair: Pair<FilterType, String>?,
    val onApply: (Pair<String, String?>) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView stores the inflated binding; nothing here clears it again.
     */
    private var binding: DialogSubjectFilterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return DialogSubjectFilterBinding.inflate(inflater, container, false).also { bind ->
            binding = bind
            bind.composeView.apply {
                setContent {
                    SubjectFilter(
                        requireContext(),
                        map = filterMap,
                        pair = initialPair,
                        onSelected = onApply
                    ) {
                        // dialog is null when this fragment is not shown as a dialog, and the safe
                        // call then skips the dismiss.
                        dialog?.dismiss()
                    }
                }
            }
        }.root
    }
}
