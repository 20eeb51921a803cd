/*
 * Shows a bottom-sheet guide for the ebook reader with localized texts, a demo video in
 * mstVideoPlayer and a "do not show next time" checkbox. onCreateView inflates the binding that
 * the other methods read. The video starts in onViewCreated and stops in onPause. Close requests
 * from setupDialog and from outside taps go through closeGracefully, which passes the player to
 * releasePlayerThen before dismissing. On dismiss, the checkbox state is saved and sent to
 * HomepagePopupUtil on a main-thread scope that its completion callback cancels.
 */
package com.ixrodor.features.dashboard.home.ebookReader

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrodor.app.R
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.databinding.FragmentEbookReaderBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.NetworkUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.releasePlayerThen
import com.ixrodor.utils.setOnTouchOutsideListener
import com.ixrodor.utils.setupDialog
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class EbookReaderFragment : BottomSheetDialogFragment(), BottomDialog.DashboardItems,
    InitialString {

    /**
     * Null until onCreateView inflates it; the !! reads in onCreateView and onDismiss assume it is
     * set by then.
     */
    var binding: FragmentEbookReaderBinding? = null

    /**
     * Fills four labels; the two description texts set here are replaced later in onCreateView by
     * the eTextBookReader strings.
     */
    override fun loadInitialString() {
        binding?.tvEbookReaderFirstDescription?.text =
            getLocalizedString(requireContext(), R.string.learnFirstInfo)
        binding?.tvEbookReaderSecondDescription?.text =
            getLocalizedString(requireContext(), R.string.learnsSecondInfo)

        binding?.tvEbookReaderShow?.text =
            getLocalizedString(requireContext(), R.string.doNotShowNextTime)
        binding?.btnClose?.text =
            getLocalizedString(requireContext(), R.string.close)
    }

    /**
     * Emits true as soon as the layout is inflated, before the labels are filled and before the
     * view is returned.
     */
    val loadedSignal = Signal<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentEbookReaderBinding.inflate(inflater, container, false)
        loadedSignal.emit(true)
        // setupDialog receives closeGracefully as its callback.
        dialog.setupDialog { closeGracefully() }

        loadInitialString()

        binding!!.tvEbookReaderShow.setOnClickListener {
            // Tapping the label toggles the "do not show next time" checkbox
            binding?.cbEbookReader?.isChecked = !(binding?.cbEbookReader?.isChecked ?: true)
        }

        binding?.tvBottomTitle?.apply {
            text = getLocalizedString(requireContext(), R.string.eTextBookReader)
        }

        // Runs after loadInitialString, so this overrides the description it set.
        binding?.tvEbookReaderFirstDescription?.apply {
            text = getLocalizedString(requireContext(), R.string.eTextBookReaderInfo)
        }

        binding?.tvEbookReaderSecondDescription?.apply {
            text = getLocalizedString(requireContext(), R.string.eTextBookReaderDescription)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.mstVideoPlayer?.playVideo("resources/ebook-demo.mp4".toNepalUrl())
    }

    override fun onPause() {
        super.onPause()
        binding?.mstVideoPlayer?.stopVideo()
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start; a tap outside the sheet takes the same release-then-dismiss
        // path.
        dialog.setOnTouchOutsideListener { closeGracefully() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The binding must still exist at dismiss time; a checked box gives true here.
        val shallShow = binding!!.cbEbookReader.isChecked
        PreferenceUtil.putBoolean2(requireContext(), "KEY_EBOOK_GUIDE", shallShow)
        updatePopupGuide(shallShow)
    }

    fun closeGracefully() {
        releasePlayerThen(binding?.mstVideoPlayer) { dismiss() }
    }

    /**
     * Parent job of scope; cancelling it stops every coroutine launched on scope.
     */
    val job = Job()
    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + job)
    val signals = CompositeSignal()

    private fun updatePopupGuide(
        shallShow: Boolean
    ) {
        HomepagePopupUtil.updatePopupGuide(
            scope,
            NetworkUtil.isNetworkAvailable(requireContext()),
            listOf(HomepagePopupUtil.getMap("KEY_EBOOK_GUIDE", !shallShow)),
            displayError = false,
            onComplete = {
                job.cancel()
                scope.cancel()
                signals.disableAll()
            },
            { },
            { }
        )
    }
}
