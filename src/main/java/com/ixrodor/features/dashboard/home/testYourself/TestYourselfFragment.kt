/*
 * Builds a bottom sheet that offers two test options, with every label fetched as a localized
 * string. The icon is tinted on one build type, and for lite users the icon is swapped and the
 * first test card is hidden. Once the views are set up, onCreateView emits true on signal.
 * TestYourselfClickListeners reads binding, so it only gets real views when it is built after
 * onCreateView has run.
 */
package com.ixrodor.features.dashboard.home.testYourself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardTestYourselfBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.setTintColor

@StabilityInferred(parameters = 0)
class TestYourselfFragment : BottomSheetDialogFragment(), BottomDialog.DashboardItems {

    /**
     * Stays null until onCreateView, and is public so TestYourselfClickListeners can reach the
     * buttons.
     */
    var binding: FragmentDashboardTestYourselfBinding? = null
    /**
     * Emits true once per onCreateView call, after the view content is configured.
     */
    val signal = Signal<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDashboardTestYourselfBinding.inflate(inflater, container, false)
        binding?.apply {
            tvBottomTitle.text = requireContext().getLocalizedString(R.string.testYourself, null)
            tvTestFirstTitle.text = requireContext().getLocalizedString(R.string.testHowGood, null)
            tvTestFirstInfo.text = requireContext().getLocalizedString(R.string.testMasteryInfo, null)
            tvTestSecondTitle.text = requireContext().getLocalizedString(R.string.mockPapers, null)
            chipTestYourself.text = requireContext().getLocalizedString(R.string.onlyOnWeb, null)
            tvTestSecondInfo.text = requireContext().getLocalizedString(R.string.mockInfo, null)
            btnClose.text = requireContext().getLocalizedString(R.string.close, null)
            chipTestYourself.setTextAppearanceResource(R.style.mstBoldChip)
            chipTestYourself.setTextColor(getCompatColor(R.color.grayDarkAlt, requireContext()))
            if (isIndoBuild()) {
                ivBottomIcon.setTintColor(R.color.green)
            }
            // Runs after the build check, so lite users always end up with a green tinted
            // assignment icon, and the card behind the "openTestHowGood" signal is hidden.
            if (UserUtil.isLiteUser == true) {
                loadDrawable(requireContext(), R.drawable.ic_assignment_give, ivBottomIcon, false)
                ivBottomIcon.setTintColor(R.color.green)
                ViewUtil.toggleView(cvTestFirst, false, false)
            }
        }
        // Emitted only after all texts and visibility are set and before the root is returned.
        signal.emit(true)
        // binding was assigned just above, so the !! does not throw here.
        return binding!!.root
    }

}
