package com.ixrodor.ivy.components.downloadButton

import android.content.Context
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import com.ixrodor.app.R
import com.ixrodor.ivy.signal.Signal
import kotlinx.coroutines.launch

/**
 * Download button of one video, written from its callers: a tap on a video not downloaded fetches
 * the embed token through onDownloadIvyToken and starts the download; a tap while it downloads
 * hands the host a signal (onPausePressed) on which the host's download dialog answers, false to
 * stop and remove the download. Errors are reported through onVideoIdSelected.
 */
@Composable
fun IvyDownloadButton(
    context: Context,
    viewModel: IvyDownloadViewModel,
    videoId: String,
    videoTitle: String,
    onVideoIdSelected: (String) -> Unit,
    onDownloadIvyToken: suspend () -> String,
    onPausePressed: (Signal<Boolean>) -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(videoId) { viewModel.subscribeToDownloadProgress(videoId) }
    IconButton(onClick = {
        when (uiState.state) {
            null, DownloadState.INITIAL, DownloadState.FAILED -> scope.launch {
                val token = onDownloadIvyToken()
                if (token.isEmpty()) onVideoIdSelected(context.getString(R.string.genericError))
                else viewModel.download(videoId, token, videoTitle) { onVideoIdSelected(it) }
            }

            DownloadState.COMPLETED -> viewModel.setShowDeleteConfirmationDialog(true)

            else -> {
                val signal = Signal<Boolean>()
                signal.connect { if (!it) viewModel.markDeleted(videoId, true) }
                onPausePressed(signal)
            }
        }
    }) {
        when (uiState.state) {
            DownloadState.DOWNLOADING, DownloadState.QUEUED ->
                CircularProgressIndicator(progress = uiState.progress / 100f)

            DownloadState.COMPLETED ->
                Icon(painterResource(R.drawable.ic_download_completion), contentDescription = null)

            DownloadState.PAUSED ->
                Icon(painterResource(R.drawable.ic_download_pause), contentDescription = null)

            else -> Icon(painterResource(R.drawable.ic_download), contentDescription = null)
        }
    }
}
