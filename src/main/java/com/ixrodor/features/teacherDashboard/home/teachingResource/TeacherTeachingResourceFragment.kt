/*
 * Shows a bottom sheet with a teaching-resources video, localized text and a "do not show next
 * time" checkbox. onCreateView starts the video from a host chosen by build, emits true on
 * visibleSignal and sends the dialog's close route through closeGracefully. closeGracefully
 * releases the player before it dismisses the sheet. onDismiss saves the checkbox state, sends it
 * through HomepagePopupUtil, and then tears down the coroutine scope and the signals in a
 * callback. OnClickListeners reads binding when it is constructed, so it has to be built after
 * onCreateView has run.
 */
package com.ixrodor.features.teacherDashboard.home.teachingResource

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentTeacherTeachingResourcesBinding
import com.ixrodor.extensions.getCompatColor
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
import com.ixrodor.utils.setTintColor
import com.ixrodor.utils.setupDialog
import com.ixrodor.utils.toIndoUrl
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class TeacherTeachingResourceFragment : BottomSheetDialogFragment(), BottomDialog.DashboardItems {
    private var binding: FragmentTeacherTeachingResourcesBinding? = null
    /**
     * Only onCreateView emits on this signal, and it sends true each time the view is created;
     * this class never emits false.
     */
    val visibleSignal = Signal<Boolean>()
    private val signals = CompositeSignal()
    /**
     * This job is the parent of scope, so cancelling it in onDismiss ends every coroutine launched
     * in scope.
     */
    private val job = Job()
    /**
     * Work resumes on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private fun closeGracefully() {
        // The player is released before dismiss() runs, so the video stops before the sheet closes.
        releasePlayerThen(binding?.mstVideoPlayer) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeacherTeachingResourcesBinding.inflate(inflater, container, false)
        // The video is served from the host that matches the build
        if (isIndoBuild()){
            binding?.mstVideoPlayer?.playVideo("resources/teaching_resources.mp4".toIndoUrl())
        } else {
            binding?.mstVideoPlayer?.playVideo("resources/teaching_resources.mp4".toNepalUrl())
        }
        visibleSignal.emit(true)
        // The dialog's own close route and the outside-touch route in onStart() both go through
        // closeGracefully, so every close releases the player.
        dialog.setupDialog {
            closeGracefully()
        }
        binding?.tvBottomTitle?.text = requireContext().getLocalizedString(R.string.teachingResources, null)
        binding?.tvLearnFirstDescription?.text = requireContext().getLocalizedString(R.string.parentTeachingResource, null)
        binding?.tvLearnSecondDescription?.text = requireContext().getLocalizedString(R.string.parentTeachingResourceInfo, null)
        binding?.tvLearnShow?.text = requireContext().getLocalizedString(R.string.doNotShowNextTime, null)
        binding?.btnClose?.text = requireContext().getLocalizedString(R.string.close, null)
        binding?.tvBottomTitle?.text = requireContext().getLocalizedString(R.string.teachingResources, null)
        // Tapping the label flips the checkbox the same way tapping the box does: unchecked
        // becomes checked, and checked becomes unchecked.
        binding!!.tvLearnShow.setOnClickListener {
            binding?.cbLearnShow?.isChecked = binding?.cbLearnShow?.isChecked?.not()?:false
        }
        binding?.ivBottomIcon?.setTintColor(R.color.secondary)
        binding?.tvBottomTitle?.let { it.setTextColor(getCompatColor(R.color.secondary, it.context)) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is kept here rather than cleared, because onDismiss reads cbLearnShow
        // through binding!! and needs it to be non-null then.
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        dialog.setOnTouchOutsideListener {
            closeGracefully()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A true status means the user ticked "do not show next time".
        val status = binding!!.cbLearnShow.isChecked
        // Save the choice locally and sync it, then release the coroutines and signals
        PreferenceUtil.putBoolean2(requireContext(), "PARENT_TEACHING_RESOURCE", status)
        // The local preference stores status, while the sync sends its inverse. So a ticked box
        // stores true for PARENT_TEACHING_RESOURCE and sends false.
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            arrayListOf(
                HomepagePopupUtil.getMap(
                    "PARENT_TEACHING_RESOURCE",
                    status.not()
                )
            ),
            false,
            {
                job.cancel()
                scope.cancel()
                signals.disableAll()
            },
            {},
            {}
        )
    }

    /**
     * Each instance maps a name to a click signal from the current binding: "close" for the close
     * button and "openFullScreen" for the player's full-screen button.
     */
    inner class OnClickListeners : HashMap<String, Signal<*>>() {
        init {
            put("close", ViewUtil.createClickSignal(binding?.btnClose))
            put("openFullScreen", ViewUtil.createClickSignal(binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen)))
        }
    }
}
