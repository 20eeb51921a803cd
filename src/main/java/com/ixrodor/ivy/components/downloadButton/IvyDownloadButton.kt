package com.ixrodor.ivy.components.downloadButton

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.ivy.signal.Signal
import kotlinx.coroutines.launch

/**
 * The download button of an Ivy video row, as IvyDownloadAdapter calls it. Its icon follows the
 * view model's state. A tap while downloading hands [onSignalReady] a signal for the caller's
 * progress dialog (false stops and removes the download, true leaves it running); a tap on a
 * downloaded video removes it and reports [onVideoClicked]; any other tap resolves the embed token
 * with [resolveUrl] and downloads, reporting a failure to [onUrlResolved].
 */
@Composable
fun IvyDownloadButton(
    context: Context,
    viewModel: IvyDownloadViewModel,
    videoId: String,
    videoName: String,
    onUrlResolved: (String) -> Unit,
    resolveUrl: suspend () -> String,
    onSignalReady: (Signal<Boolean>) -> Unit,
    onVideoClicked: (String) -> Unit,
    onDownloadRequested: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(videoId) { viewModel.subscribeToDownloadProgress(videoId) }
    val state = uiState.state ?: IvyDownloadUtil.getDownloadState(videoId)
    val icon = when (state) {
        DownloadState.DOWNLOADING, DownloadState.QUEUED -> R.drawable.ic_download_pause
        DownloadState.COMPLETED -> R.drawable.ic_trash
        DownloadState.FAILED, DownloadState.PAUSED -> R.drawable.ic_retry
        else -> R.drawable.ic_download
    }
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(R.dimen.padding2025))
            .clickable {
                when (state) {
                    DownloadState.DOWNLOADING, DownloadState.QUEUED -> onSignalReady(Signal<Boolean>().apply {
                        connect { keep -> if (!keep) viewModel.markDeleted(videoId, true) }
                    })
                    DownloadState.COMPLETED -> {
                        viewModel.markDeleted(videoId, true)
                        onVideoClicked(videoId)
                    }
                    else -> scope.launch {
                        val token = resolveUrl()
                        if (token.isEmpty()) {
                            onUrlResolved(context.getLocalizedString(R.string.couldNotDownloadContent))
                        } else {
                            viewModel.download(videoId, token, videoName, onUrlResolved)
                            onDownloadRequested()
                        }
                    }
                }
            }
    )
}
