/*
 * Shows the test tutorial as a bottom sheet that plays a video chosen by build and fills its
 * labels with localized strings. The binding is created in onCreateView, and the later hooks and
 * close paths read it from there. Every close path goes through closeGracefully, which releases
 * the player before dismissing. onDismiss saves the "do not show next time" checkbox and reports
 * it to the homepage popup guide; the first callback of that report then tears down the coroutine
 * scope and the signals.
 */
package com.ixrodor.features.dashboard.home.testYourself.subjects.testYourselfTutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.databinding.FragmentDashboardTestYourselfTutorialBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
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

class TestYourselfTutorialFragment :
    BottomSheetDialogFragment(),
    BottomDialog.DashboardItems {

    /**
     * Parent job of scope, so cancelling it stops coroutines launched through scope, such as the
     * popup guide update.
     */
    val job = Job()
    val scope =
        CoroutineScope(Dispatchers.Main + job)
    val visibilitySignal: Signal<Boolean> = Signal()
    /**
     * Disabled together with the coroutine scope once the popup guide update calls back.
     */
    val signalGroup = CompositeSignal()
    var binding: FragmentDashboardTestYourselfTutorialBinding? = null

    /**
     * Shared by the dialog's setup callback and the outside-tap listener, so the player is
     * released before the sheet is dismissed.
     */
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
        binding = FragmentDashboardTestYourselfTutorialBinding.inflate(inflater, container, false)

        // The same relative resource path is resolved against a different base URL depending on
        // the build.
        val uri =
            if (isIndoBuild()) "resources/test_how_good.mp4".toIndoUrl() else "resources/test_how_good.mp4".toNepalUrl()
        binding?.mstVideoPlayer?.playVideo(uri)

        binding?.tvBottomTitle?.text = getLocalizedString(requireContext(), R.string.testHowGood, null)
        binding?.tvTestFirstDescription?.text = getLocalizedString(requireContext(), R.string.testFirstInfo, null)
        binding?.tvTestSecondDescription?.text = getLocalizedString(requireContext(), R.string.testSecondInfo, null)
        binding?.tvTestThirdDescription?.text = getLocalizedString(requireContext(), R.string.testThirdInfo, null)
        binding?.tvTestShow?.text = getLocalizedString(requireContext(), R.string.doNotShowNextTime, null)
        binding?.btnClose?.text = getLocalizedString(requireContext(), R.string.close, null)

        visibilitySignal.emit(true)

        dialog.setupDialog { closeGracefully() }

        if (isIndoBuild()) {
            binding?.ivBottomIcon?.setTintColor(R.color.green)
        }

        // Tapping the label flips the checkbox, so both controls change the state that onDismiss
        // reads.
        binding!!.tvTestShow.setOnClickListener { binding!!.cbTestShow.isChecked = !binding!!.cbTestShow.isChecked }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player here as well, for a dismissal that did not go through closeGracefully.
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // outside window tap
        dialog.setOnTouchOutsideListener {
            closeGracefully()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The checked box means "do not show again": it is stored unchanged under "TEST", while
        // the popup guide receives the inverse, so checked true is sent as false.
        val isChecked = binding!!.cbTestShow.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "TEST", isChecked)
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.getNetworkStatus(requireContext()),
            arrayListOf(HomepagePopupUtil.getMap("TEST", !isChecked)),
            false,
            {
                // Runs as the first callback of updatePopupGuide; the two empty lambdas after it
                // do nothing.
                job.cancel()
                scope.cancel()
                signalGroup.disableAll()
            },
            {},
            {},
        )
    }
}
