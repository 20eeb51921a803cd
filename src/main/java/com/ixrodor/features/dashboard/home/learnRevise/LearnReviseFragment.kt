/*
 * Shows a bottom sheet with localized text and a video about learn and revise, and records whether
 * the user ticked the box to stop seeing it. onCreateView inflates the binding and emits
 * readySignal, and onViewCreated then starts playback. The dialog's close hook and a touch outside
 * the sheet both go through closeGracefully, so the player is released before the sheet is
 * dismissed. On dismiss, the checkbox state is saved and sent to the popup guide, and the guide's
 * first callback tears down the scope and signals.
 */
package com.ixrodor.features.dashboard.home.learnRevise

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardLearnBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.fromHtml
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.loadDrawable
import com.ixrodor.utils.parseParagraphHtml
import com.ixrodor.utils.releasePlayerThen
import com.ixrodor.utils.setOnTouchOutsideListener
import com.ixrodor.utils.setTintColor
import com.ixrodor.utils.setupDialog
import com.ixrodor.utils.toIndoUrl
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class LearnReviseFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {

    /**
     * Null until onCreateView inflates it; onDismiss and LearnReviseFragmentClickListeners read
     * views through it later.
     */
    var binding: FragmentDashboardLearnBinding? = null
    val readySignal = Signal<Boolean>()
    val signalGroup = CompositeSignal()
    val job = Job()
    /**
     * Runs on the main thread and is tied to job, so cancelling job also cancels coroutines
     * started here; onDismiss hands this scope to updatePopupGuide.
     */
    val scope = CoroutineScope(Dispatchers.Main+job)

    // Releases the video player before dismissing the sheet
    fun closeGracefully() {
        releasePlayerThen(binding?.mstVideoPlayer) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDashboardLearnBinding.inflate(inflater, container, false)

        // Emitted only after the binding exists, so anything waiting on it can read the binding's
        // views.
        readySignal.emit(true)

        // The dialog's own close hook goes through closeGracefully rather than dismiss, so the
        // player is always released before dismissal.
        dialog.setupDialog {
            closeGracefully()
        }

        binding?.ivBottomIcon?.run {
            // Lite users get the subject drawable and other users keep the layout's icon; the
            // secondary tint is applied in both cases.
            if (UserUtil.isLiteUser == true) {
                loadDrawable(
                    requireContext(),
                    R.drawable.ic_subject,
                    this,
                    false
                )
            }
            this.setTintColor(R.color.secondary)
        }
        binding!!.tvLearnShow.run {
            // Tapping the label flips the checkbox, so the label text works as part of the
            // control.
            this.setOnClickListener {
                val checkBox = binding?.cbLearnShow
                if (checkBox != null) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        }
        binding?.tvBottomTitle?.run {
            text = getLocalizedString(requireContext(), R.string.learnRevise, null)
        }
        binding?.tvLearnFirstDescription?.run {
            text = getLocalizedString(requireContext(), R.string.learnFirstInfo, null).parseParagraphHtml()
        }
        binding?.tvLearnSecondDescription?.run {
            text = fromHtml(getLocalizedString(requireContext(), R.string.learnsSecondInfo, null))
        }
        binding?.tvLearnShow?.run {
            text = getLocalizedString(requireContext(), R.string.doNotShowNextTime, null)
        }
        binding?.btnClose?.run {
            text = getLocalizedString(requireContext(), R.string.close, null)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the view is torn down; binding is not cleared here, so onDismiss can
        // still read the checkbox.
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // A touch outside the sheet releases the player first, the same way the close hook does.
        dialog.setOnTouchOutsideListener {
            closeGracefully()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same relative path is turned into a full URL with toIndoUrl or toNepalUrl, depending
        // on isIndoBuild.
        val url = if (isIndoBuild()) {
            "resources/learn_and_revise.mp4".toIndoUrl()
        } else {
            "resources/learn_and_revise.mp4".toNepalUrl()
        }
        binding?.mstVideoPlayer?.run {
            playVideo(url)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A ticked box means do not show it next time. It is saved under LEARN as is, while the
        // popup guide gets the inverse: ticked true sends false.
        val hasChecked = binding!!.cbLearnShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "LEARN", hasChecked)
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            listOf(HomepagePopupUtil.getMap("LEARN", !hasChecked)),
            false,
            {
                // When updatePopupGuide calls this first callback, it cancels job and scope and
                // disables every signal in signalGroup.
                job.cancel()
                scope.cancel()
                signalGroup.disableAll()
            },
            { _: String? -> },
            {}
        )
    }
}
