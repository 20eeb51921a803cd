/*
 * A bottom sheet that plays an assignment-submission video, shows localized instructions and
 * stores a "do not show next time" choice under the ASSIGNMENTS preference key. onCreateView
 * inflates the binding, starts the video and wires the close paths. onStart adds the outside-touch
 * path. On dismiss, the checkbox state is saved and its inverse is sent to
 * HomepagePopupUtil.updatePopupGuide. The first callback of that call completes job, cancels scope
 * and disables compositeSignal.
 */
package com.ixrodor.features.dashboard.home.assignments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardAssignmentsBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isNepalBuild
import com.ixrodor.utils.loadDrawable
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

class AssignmentsFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems{
    /**
     * Null until onCreateView runs; onDismiss and the text click dereference it with !!.
     */
    var binding: FragmentDashboardAssignmentsBinding? = null
    val visibilitySignal = Signal<Boolean>()
    val compositeSignal = CompositeSignal()
    val job = Job()
    /**
     * Main-dispatcher scope bound to job; both are shut down only inside the updatePopupGuide
     * callback in onDismiss.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentDashboardAssignmentsBinding.inflate(inflater,container,false)
        // Indo builds resolve this path to an Indo URL; every other build, global included, gets
        // the Nepal URL.
        this.binding?.mstVideoPlayer?.playVideo(if(isIndoBuild()) "resources/submit_assignments.mp4".toIndoUrl() else "resources/submit_assignments.mp4".toNepalUrl())
        visibilitySignal.emit(true)
        dialog.setupDialog {
            closeGracefully()
        }
        // Dismisses directly, without releasing the player first; onDismiss then writes the same
        // checkbox value again.
        binding!!.tvAssignmentShow.setOnClickListener {
            PreferenceUtil.putBoolean2(requireContext(),
                "ASSIGNMENTS", binding!!.cbAssignmentShow.isChecked)
            dismiss()
        }
        binding?.ivBottomIcon?.apply{
            setTintColor(R.color.yellow)
            // Only global and Nepal builds load this drawable; every build gets the yellow tint.
            if(isGlobalBuild() || isNepalBuild()){
                loadDrawable(
                    requireContext(),
                    R.drawable.ic_assignment_give,
                    this,
                    false
                )
            }
        }
        binding?.tvBottomTitle?.setText(getLocalizedString(requireContext(), R.string.getAndSubmitAssignments,null))
        binding?.tvAssignmentFirstDescription?.setText(getLocalizedString(requireContext(), R.string.assignmentsFirstInfo,null))
        binding?.tvAssignmentSecondDescription?.setText(getLocalizedString(requireContext(), R.string.assignmentsSecondInfo,null))
        binding?.tvAssignmentShow?.setText(getLocalizedString(requireContext(), R.string.doNotShowNextTime,null))
        binding?.btnClose?.setText(getLocalizedString(requireContext(), R.string.close,null))
        return binding!!.root
    }

    /**
     * Dismissal waits for the player release callback, so the player is released before the sheet
     * closes.
     */
    fun closeGracefully() {
        releasePlayerThen(binding?.mstVideoPlayer) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, after the dialog exists, so an outside tap also releases the
        // player before dismissing.
        dialog.setOnTouchOutsideListener {
            closeGracefully()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A checked box means "do not show again", so the guide gets the inverse: checked=true
        // sends ASSIGNMENTS=false.
        val checked = binding!!.cbAssignmentShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "ASSIGNMENTS", checked)
        // Only the first callback does cleanup; the last two callbacks are empty.
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            arrayListOf(HomepagePopupUtil.getMap("ASSIGNMENTS", !checked)),
            false,
            {
                job.complete()
                scope.cancel()
                compositeSignal.disableAll()
            },
            {},
            {}
        )
    }
}
