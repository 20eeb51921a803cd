/*
 * Bottom sheet that plays an assignment-grading intro video and offers a "do not show next time"
 * checkbox. onCreateView creates the binding, starts the video and fills localized texts.
 * Dismissal through the close action or a touch outside goes through closeGracefully, which
 * releases the player first. onDismiss saves the checkbox and reports it to HomepagePopupUtil,
 * whose first callback cancels the coroutine scope and disables compositeSignal. OnClickListeners
 * reads the binding, so it must be built after onCreateView.
 */
package com.ixrodor.features.teacherDashboard.home.assignment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentTeacherDashboardAssignmentBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.releasePlayerThen
import com.ixrodor.utils.setOnTouchOutsideListener
import com.ixrodor.utils.setupDialog
import com.ixrodor.utils.toIndoUrl
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class TeacherAssignmentFragment : BottomSheetDialogFragment(), BottomDialog.DashboardItems {

    /**
     * Null until onCreateView; onDismiss dereferences it with !!.
     */
    var binding: FragmentTeacherDashboardAssignmentBinding? = null

    /**
     * Emits true once, each time the view is created.
     */
    val signal = Signal<Any>()

    val compositeSignal = CompositeSignal()

    val job = Job()
    /**
     * Main-thread scope; cancelling job also stops its coroutines.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentTeacherDashboardAssignmentBinding.inflate(inflater, container, false)

        // The same relative path is made absolute with the Indo host when isIndoBuild is true,
        // otherwise with the Nepal host.
        binding!!.mstVideoPlayer.playVideo(
            if (isIndoBuild()) "resources/grade_assignments.mp4"
                .toIndoUrl() else "resources/grade_assignments.mp4".toNepalUrl()
        )

        signal.emit(true)
        // The dialog's own close action is routed through closeGracefully.
        dialog.setupDialog { closeGracefully() }

        binding?.tvBottomTitle?.text =
            getLocalizedString(requireContext(), R.string.assignments)
        binding?.tvLearnFirstDescription?.text =
            getLocalizedString(requireContext(), R.string.parentAssignment)
        binding?.tvLearnSecondDescription?.text =
            getLocalizedString(requireContext(), R.string.parentAssignmentInfo)
        binding?.tvLearnShow?.text =
            getLocalizedString(requireContext(), R.string.doNotShowNextTime)
        binding?.btnClose?.text =
            getLocalizedString(requireContext(), R.string.close)
        // Tapping the "do not show next time" label toggles its checkbox
        binding!!.tvLearnShow.setOnClickListener { binding?.cbLearnShow?.toggle() }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Touches outside also close through closeGracefully rather than a plain dismiss.
        dialog.setOnTouchOutsideListener { closeGracefully() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mstVideoPlayer?.stopVideo()
    }

    // Releases the video player before dismissing the sheet
    fun closeGracefully() = releasePlayerThen(binding?.mstVideoPlayer) { dismiss() }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the box is checked, the preference is stored as true and the popup guide receives
        // false for TEACHER_ASSIGNMENT; if unchecked, the reverse.
        val dns = binding!!.cbLearnShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "TEACHER_ASSIGNMENT", dns)
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            arrayListOf(
                HomepagePopupUtil.getMap(
                    "TEACHER_ASSIGNMENT",
                    !dns
                )
            ), false, { job.cancel();scope.cancel();compositeSignal.disableAll() }, { }, {}
        )
    }

    /**
     * Reads fragment.binding when constructed; if the binding is still null, both signals are
     * created from null views.
     */
    class OnClickListeners(fragment: TeacherAssignmentFragment) :
        HashMap<String, Signal<Any>>() {

        init {
            put("close", ViewUtil.createClickSignal(fragment.binding?.btnClose))
            // The full-screen button is looked up inside the video player view by
            // ibLearnFullScreen.
            put("openFullScreen", ViewUtil.createClickSignal(fragment.binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen)))
        }

    }

}
