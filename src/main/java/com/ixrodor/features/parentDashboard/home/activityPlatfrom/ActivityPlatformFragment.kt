/*
 * Shows a bottom-sheet dialog that plays a video, fills its texts with localized strings and, on
 * dismiss, stores and reports the "do not show next time" checkbox. onCreateView inflates the
 * binding, starts the video, emits true on visibleSignal and passes closeGracefully to
 * setupDialog, which onStart repeats. closeGracefully releases the player before dismissing.
 * onDismiss reads the checkbox through the binding, so it depends on onCreateView having run.
 */
package com.ixrodor.features.parentDashboard.home.activityPlatfrom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardActivityBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.releasePlayerThen
import com.ixrodor.utils.setupDialog
import com.ixrodor.utils.toIndoUrl
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class ActivityPlatformFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {

    val visibleSignal = Signal<Boolean?>()
    private val disposables = CompositeSignal()
    private val job = Job()
    /**
     * Main-thread scope tied to job, so cancelling job stops everything HomepagePopupUtil launches
     * in it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Null until onCreateView; ActivityPlatformClickListeners reads it, so its signals must be
     * built after the view exists.
     */
    var binding: FragmentDashboardActivityBinding? = null

    fun closeGracefully() {
        // The helper also runs the callback when there is no player
        releasePlayerThen(binding?.mstVideoPlayer) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDashboardActivityBinding.inflate(inflater, container, false)
        // The same relative video path goes through the Indo or Nepal URL helper, depending on the
        // build.
        binding?.mstVideoPlayer?.playVideo(if (isIndoBuild()) "resources/activity_on_platform.mp4".toIndoUrl() else "resources/activity_on_platform.mp4".toNepalUrl())
        visibleSignal.emit(true)
        dialog.setupDialog {
            closeGracefully()
        }
        // Tapping the label toggles the checkbox, so the text also acts as the checkbox's touch
        // target.
        binding!!
            .tvActivityShow
            .setOnClickListener { binding?.cbActivityShow?.toggle() }
        binding?.tvBottomTitle?.text = requireContext().getLocalizedString(R.string.activityOnPlatform)
        binding?.tvActivityOnPlatformInfo?.text = requireContext().getLocalizedString(R.string.activityOnPlatformSecondInfo)
        binding?.tvActivityShow?.text = requireContext().getLocalizedString(R.string.doNotShowNextTime)
        binding?.btnClose?.text = requireContext().getLocalizedString(R.string.close)
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the dialog pauses, apart from the release done on close.
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // Applied again on every start, so the dialog gets the close callback each time it becomes
        // visible.
        dialog.setupDialog {
            closeGracefully()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The `!!` throws if the view was never created.
        val checked = binding!!
            .cbActivityShow
            .isChecked

        PreferenceUtil.putBoolean2(
            requireContext(),
            "ACTIVITY",
            checked
        )
        // Sends the inverse of the checkbox: ticking "do not show" (true) sends false for
        // "ACTIVITY".
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isConnected(requireContext()),
            listOf(
                HomepagePopupUtil.getMap(
                    "ACTIVITY",
                    !checked
                )
            ), false,
            {
                // Cleanup runs only when this first callback is invoked.
                job.cancel()
                scope.cancel(null)
                disposables.disableAll()
            },
            {},
            {}
        )
    }
}
