/*
 * Builds a bottom sheet of review-resource options: it inflates and binds the layout, fills every
 * label with localized text, styles both chips and the header, then emits true on loadSignal. The
 * binding is public so OnClickListenersMap can read its views, which needs onCreateView to have
 * run first.
 */
package com.ixrodor.features.teacherDashboard.home.reviewResources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentTeacherReviewResourcesBinding
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.Signal
import com.ixrodor.utils.setTintColor

class TeacherReviewResourcesFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {
    /**
     * Emits true once per onCreateView call, after the labels are set, marking that the views are
     * ready.
     */
    val loadSignal = Signal<Boolean>()
    /**
     * Stays null until onCreateView runs and is never cleared here.
     */
    var binding: FragmentTeacherReviewResourcesBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the view is left for the dialog to attach, and bind then wraps
        // that root.
        val rootView =
            inflater.inflate(R.layout.fragment_teacher_review_resources, container, false)
        binding = FragmentTeacherReviewResourcesBinding.bind(rootView)
        binding?.tvBottomTitle?.text =
            requireContext().getLocalizedString(R.string.reviewLearningResources, null)
        binding?.tvTestFirstTitle?.text =
            requireContext().getLocalizedString(R.string.reviewContentFromMST, null)
        binding?.tvTestFirstInfo?.text =
            requireContext().getLocalizedString(R.string.reviewContentFromMSTInfo, null)
        binding?.tvTestSecondTitle?.text =
            requireContext().getLocalizedString(R.string.uploadYourOwnResources, null)
        binding?.tvTestSecondInfo?.text =
            requireContext().getLocalizedString(R.string.uploadYourOwnResourcesInfo, null)
        binding?.tvTestThirdTitle?.text =
            requireContext().getLocalizedString(R.string.shareYourContent, null)
        binding?.tvTestThirdInfo?.text =
            requireContext().getLocalizedString(R.string.shareYourContentInfo, null)
        binding?.chipUploadResource?.text =
            requireContext().getLocalizedString(R.string.onlyOnWeb, null)
        binding?.chipShareResource?.text =
            requireContext().getLocalizedString(R.string.onlyOnWeb, null)
        binding?.btnClose?.text =
            requireContext().getLocalizedString(R.string.close, null)
        // The appearance comes before the color because a text appearance can carry its own color,
        // which setTextColor then overrides.
        binding?.chipShareResource?.setTextAppearanceResource(R.style.mstBoldChip)
        binding?.chipShareResource?.setTextColor(getCompatColor(R.color.grayDarkAlt, requireContext()))
        binding?.chipUploadResource?.setTextAppearanceResource(R.style.mstBoldChip)
        binding?.chipUploadResource?.setTextColor(getCompatColor(R.color.grayDarkAlt, requireContext()))
        binding?.ivBottomIcon?.setTintColor(R.color.secondary)
        // Same color as the icon tint, so the header icon and title match.
        binding?.tvBottomTitle?.let { it.setTextColor(getCompatColor(R.color.secondary, it.context)) }
        loadSignal.emit(true)
        // binding was assigned earlier in this same call, so the force unwrap returns that root.
        return binding!!.root
    }
}
