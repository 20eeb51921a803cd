/*
 * Builds a bottom-sheet panel offering a teacher session and a web-only text chat. It fills each
 * label from localized strings and hides either card when the dashboard feature settings disable
 * it. The binding is kept in a public nullable field so a separate listener map can make click
 * signals from its views. That map must therefore be built after onCreateView, or it reads null
 * views. closeSignal emits true once at the end of each view creation.
 */
package com.ixrodor.features.dashboard.home.socialise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardSocialiseBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.DashboardFeatureHelper
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.fromHtml

class SocialiseFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {

    /**
     * Stays null until onCreateView runs, and is read from outside by SocialiseOnClickListeners.
     */
    var binding: FragmentDashboardSocialiseBinding? = null

    val closeSignal = Signal<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashboardSocialiseBinding.inflate(inflater, container, false)

        binding?.tvBottomTitle?.text = getLocalizedString(requireContext(), R.string.socialise, null)
        binding?.tvSocialiseFirstTitle?.text = getLocalizedString(requireContext(), R.string.teacherSession, null)
        binding?.tvTestFirstInfo?.text = getLocalizedString(requireContext(), R.string.teacherSessionInfo, null)
        binding?.tvSocialiseSecondTitle?.text = getLocalizedString(requireContext(), R.string.textChat, null)
        binding?.chipSocialise?.text = getLocalizedString(requireContext(), R.string.onlyOnWeb, null)
        binding?.tvTestSecondInfo?.text = fromHtml(getLocalizedString(requireContext(), R.string.textChatInfo, null))
        binding?.tvSocialiseSecondDownload?.text = getLocalizedString(requireContext(), R.string.guideDownload, null)
        binding?.tvSocialiseClickHere?.text = getLocalizedString(requireContext(), R.string.clickHere, null)
        binding?.btnClose?.text = getLocalizedString(requireContext(), R.string.close, null)
        // The appearance is applied before the colour because a text appearance can carry its own
        // colour and would otherwise replace grayDarkAlt.
        binding?.chipSocialise?.setTextAppearanceResource(R.style.mstBoldChip)
        binding?.chipSocialise?.setTextColor(getCompatColor(R.color.grayDarkAlt, requireContext()))

        if (DashboardFeatureHelper.isSessionDisabled(requireContext())) {
            ViewUtil.toggleView(binding?.cvSocialiseFirst, false, false)
        }
        // Comparing to false means a missing feature pojo, chatroom entry or flag leaves the chat
        // card shown; only an explicit false hides it.
        if (DashboardFeatureHelper.getFeaturePojo(requireContext())?.chatroom?.enableChatroom == false) {
            ViewUtil.toggleView(binding?.cvSocialiseSecond, false, false)
        }

        closeSignal.emit(true)

        return binding!!.root
    }
}
