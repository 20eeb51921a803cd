/*
 * A bottom sheet that plays a tutorial video about reviewing student performance and shows
 * localized texts. onCreateView binds the layout, starts the video and emits true on showSignal.
 * Cancelling the sheet or touching outside it goes through closeGracefully, which releases the
 * player before dismissing. onDismiss stores the "do not show next time" checkbox and reports it
 * to HomepagePopupUtil on scope. Only the first callback passed to that call cancels job and scope
 * and disables compositeSignal.
 */
package com.ixrodor.features.teacherDashboard.home.studentPerformance.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentTeacherReviewPerformanceTutorialBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isIndoBuild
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

class TeacherStudentPerformanceTutorialFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {

    var binding: FragmentTeacherReviewPerformanceTutorialBinding? = null
    val showSignal = Signal<Boolean>()
    val compositeSignal = CompositeSignal()
    /**
     * job is the parent of scope, so cancelling it stops any work that scope still holds.
     */
    val job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * The player is released first, and dismiss runs only in the callback that releasePlayerThen
     * receives.
     */
    fun closeGracefully() {
        releasePlayerThen(binding?.mstVideoPlayer) { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_teacher_review_performance_tutorial, container, false)
        binding = FragmentTeacherReviewPerformanceTutorialBinding.bind(view)
            .apply {
                // binding is assigned inside apply so that closeGracefully and binding?.btnClose
                // already see it before bind returns. The outer assignment stores the same object
                // again.
                this@TeacherStudentPerformanceTutorialFragment.binding = this
                val exoPlayer = mstVideoPlayer
                // Both builds use the same relative video path. isIndoBuild only picks which URL
                // helper builds the full address.
                exoPlayer.playVideo(
                    if (isIndoBuild()) {
                    "resources/review_student_performance.mp4".toIndoUrl()
                } else {
                    "resources/review_student_performance.mp4".toNepalUrl()
                })
                showSignal.emit(true)
                dialog.setupDialog(
                cancelLogic = {
                    closeGracefully()
                }
            )
                // Tapping the label toggles the checkbox, so the text works as part of the
                // control.
                tvLearnShow.setOnClickListener { cbLearnShow.isChecked = !cbLearnShow.isChecked }
                // Comparing with true means null and false both keep the icon from the layout.
                if (UserUtil.isLiteUser == true){
                    loadDrawable(ivBottomIcon.context, R.drawable.ic_assignment_give, ivBottomIcon, false)
                }
                ivBottomIcon.setTintColor(R.color.green)
                btnClose.text = requireContext().getLocalizedString(R.string.close, null)
                tvBottomTitle.text =  requireContext().getLocalizedString(R.string.reviewStudentPerformance, null)
                tvLearnFirstDescription.text =  requireContext().getLocalizedString(R.string.firstStudentPerformanceInfo, null)
                tvLearnSecondDescription.text =  requireContext().getLocalizedString(R.string.firstStudentPerformaceDescription, null)
                tvLearnShow.text =  requireContext().getLocalizedString(R.string.doNotShowNextTime, null)
                binding?.btnClose?.text = requireContext().getLocalizedString(R.string.close, null)
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // Outside touches are routed through closeGracefully so the player is released before the
        // sheet closes.
        dialog.setOnTouchOutsideListener {
            this.closeGracefully()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A checked box means the user chose not to see this tutorial next time.
        val isCbChecked = binding!!.cbLearnShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "TEACHER_RESOURCES", isCbChecked)
        // The guide gets the negated value. For example, a checked box stores true locally under
        // "TEACHER_RESOURCES" but sends false for the same key.
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            arrayListOf(HomepagePopupUtil.getMap("TEACHER_RESOURCES", !isCbChecked)),
            false,
            {
                // Cancelling job already cancels scope, and compositeSignal.disableAll then stops
                // further signal delivery.
                job.cancel()
                scope.cancel()
                compositeSignal.disableAll()
            },
            {},
            {}
        )
    }

}
