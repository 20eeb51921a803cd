/*
 * Shows a bottom-sheet dialog that plays a classroom activity video and offers a "do not show next
 * time" checkbox. onCreateView binds the layout, starts the video, emits shownSignal and fills in
 * localized texts. The dialog's close path and outside touches both go through closeGracefully, so
 * the player is released before dismiss. onDismiss stores the checkbox state and reports it
 * through HomepagePopupUtil, using a Main-thread scope that it cancels in the first callback.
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
import com.ixrodor.databinding.FragmentDashboardActivityClassroomBinding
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

class ActivityClassroomFragment : BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {
    /**
     * Stays null until onCreateView runs; the click handler and onDismiss dereference it with !!,
     * so they assume the view was created.
     */
    private var binding: FragmentDashboardActivityClassroomBinding? = null
    val shownSignal = Signal<Boolean>()

    private val subscriptions = CompositeSignal()

    /**
     * Parent job of scope: cancelling it stops every coroutine launched in scope.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // Releases the video player before dismissing the dialog
    fun closeGracefully() {
        releasePlayerThen(binding?.mstVideoPlayer) {
            dismiss()
        }
    }

    /**
     * Reads binding when called, so it needs to run after onCreateView for the close button and
     * full-screen view to exist.
     */
    fun onClickListeners(): HashMap<String, Signal<*>> {
        return object : HashMap<String, Signal<*>>() {
            init {
                put("close", ViewUtil.createClickSignal(binding?.btnClose))
                put(
                    "openFullScreen",
                    ViewUtil.createClickSignal(binding?.mstVideoPlayer?.findViewById<View>(R.id.ibLearnFullScreen))
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dashboard_activity_classroom, container, false)
        binding = FragmentDashboardActivityClassroomBinding.bind(view)
        // The same relative path is turned into a full URL by toIndoUrl or toNepalUrl, depending
        // on the build.
        binding?.mstVideoPlayer?.playVideo(
            if (isIndoBuild()) "resources/activity_in_classroom.mp4".toIndoUrl() else "resources/activity_in_classroom.mp4".toNepalUrl()
        )
        // Emitted as soon as the view is built, before the texts below are set.
        shownSignal.emit(true)
        dialog.setupDialog {
            closeGracefully()
        }

        // Tapping the label toggles the checkbox, so the text works as part of the checkbox.
        binding!!.tvClassroomShow.setOnClickListener {
            binding?.cbLearnShow?.toggle()
        }

        //text
        binding?.tvBottomTitle?.text =
            getLocalizedString(requireContext(), R.string.activityInClassroom, null)
        binding?.tvActivityInClassroomInfo?.text = getLocalizedString(
            requireContext(),
            R.string.activityInClassroomSecondInfo,
            null
        )
        binding?.tvClassroomShow?.text =
            getLocalizedString(requireContext(), R.string.doNotShowNextTime, null)
        binding?.btnClose?.text =
            getLocalizedString(requireContext(), R.string.close, null)

        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Only stops playback; releasing the player happens in closeGracefully.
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
        // A ticked box is saved as true under "CLASSROOM", and the popup map gets the negation, so
        // ticked gives false (do not show).
        val isChecked = binding!!.cbLearnShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "CLASSROOM", isChecked)
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isConnected(requireContext()),
            arrayListOf(HomepagePopupUtil.getMap("CLASSROOM", !isChecked)),
            false,
            {
                // Cleanup runs only in this first callback; the other two are empty.
                job.cancel()
                scope.cancel()
                subscriptions.disableAll()
            },
            {},
            {}
        )
    }
}
