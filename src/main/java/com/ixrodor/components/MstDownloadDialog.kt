/*
 * Shows the download state of one video in a dialog and streams its progress into the view. When
 * the view is created, the dialog fills localized labels and the title, then starts a coroutine
 * that collects the progress flow for the video's id and posts each value to the main thread as an
 * MstDownloadProgressUpdater bound to this dialog. The three buttons share one click-listener
 * class, told apart by an integer code. The collecting job lives from onCreateView until
 * onDestroyView cancels it.
 */
package com.ixrodor.components

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.databinding.DialogDownloadBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MstDownloadDialog(private val video: VideoPojo? = null, val callback: (Boolean) -> Unit = {}) : DialogFragment() {
    var binding: DialogDownloadBinding? = null
    // Kept so onDestroyView can stop the progress collection that onCreateView starts.
    private var progressJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_download, container, false)
        DialogDownloadBinding.bind(view).apply {
            binding = this

            btnStopDownload.text = getLocalizedString(requireContext(), R.string.cancelDownload, null)
            btnPauseDownload.text = getLocalizedString(requireContext(), R.string.pauseDownload, null)
            tvDownloading.text = getLocalizedString(requireContext(), R.string.downloading, null)
            tvDownloadProgress.text = getLocalizedString(requireContext(), R.string.percent0, null)
            tvVideoTitle.text = video?.videoTitle

            // Collect the download progress and post each value to the main thread
            progressJob = CoroutineScope(Job()).launch {
                // The scope has no dispatcher, so collection runs on Dispatchers.Default; each
                // value is handed to the main looper so view updates happen on the UI thread.
                IvyDownloadUtil.subscribeToDownloadProgress(video?.videoId).collect {
                    Handler(Looper.getMainLooper())
                        .post(MstDownloadProgressUpdater(this@MstDownloadDialog, it))
                }
            }

            // Codes 0, 1 and 2 mark stop, pause and close for the shared listener.
            btnStopDownload.setOnClickListener(MstDownloadDialogClickListener(this@MstDownloadDialog, 0))
            btnPauseDownload.setOnClickListener(MstDownloadDialogClickListener(this@MstDownloadDialog, 1))
            ivCloseDialog.setOnClickListener(MstDownloadDialogClickListener(this@MstDownloadDialog, 2))
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancelling stops new progress posts once the view is gone; clearing the field lets a
        // recreated view start a fresh job.
        progressJob?.cancel()
        progressJob = null
        super.onDestroyView()
    }

    // Sizes the dialog window and gives it a transparent background
    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives a 972 px wide dialog.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt() // 90% of the screen width
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }
}
