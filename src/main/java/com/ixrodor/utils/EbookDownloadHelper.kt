/*
 * Launches an IO coroutine that checks one ebook's download every 200 ms, raising downloadProgress
 * as the reported value grows. It finishes early when progress hits 100, or reads 0 while the
 * stored status is already DOWNLOADED; it then persists DOWNLOADED. Otherwise it ends once the
 * stored record reaches 100 or vanishes while job runs, then sets DOWNLOADED or INITIAL on the
 * main thread. Cancelling the returned job, or the caller's job, stops the loop.
 */
package com.ixrodor.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Polls the download progress of an ebook every 200 ms until the download is finished.
fun startEbookDownloadingTimer(
    context: Context?,
    ebookId: String?,
    downloadProgress: MutableState<Int>,
    isDeleting: Boolean,
    setIsDeleting: (Boolean) -> Unit,
    setStatus: (EbookDownloaderState) -> Unit,
    job: Job?,
    onFinished: () -> Unit
): Job {
    return CoroutineScope(Dispatchers.IO).launch {
        // A null or empty ebookId skips the loop, so the returned job completes at once.
        while (isActive && ebookId != null && isNotNullAndNotEmpty(ebookId)) {
            delay(200)

            val pojo = getDownloadingItems()?.lastOrNull { it.id == ebookId }
            if (context.isNotNull()) {
                val integer =
                    EbookAssetDownloadHelper().getProgress(pojo?.downloadId ?: 0, context!!)
                if (integer.isNotNull()) {
                    // Progress never drops: a 40 after 55 leaves 55.
                    if (integer > downloadProgress.value) {
                        downloadProgress.value = integer
                    }

                    if (integer == 100 || (integer == 0 && getEbookStatus(ebookId) == EbookDownloaderState.DOWNLOADED)) {
                        onFinished()
                        job?.cancel()

                        updateEbookStatus(
                            ebookId,
                            EbookDownloaderState.DOWNLOADED,
                            downloadId = pojo?.downloadId,
                            currentDownloadPercentage = 100
                        )
                        // Stops this coroutine after the caller's job.
                        cancel()
                    }
                }
            }

            // A missing record counts as finished only while the caller's job is still active.
            if (pojo?.currentDownloadPercentage == 100 || (pojo.isNull() && job?.isActive == true)) {
                val isDownloaded =
                    getEbookDownloadList()?.firstOrNull { it.id == ebookId }?.let { isNotNullAndNotEmpty(it) } == true

                // Deleting wins: the status resets to INITIAL and the flag clears, even if the
                // files exist.
                if (isDownloaded && !isDeleting) {
                    onFinished()
                    CoroutineScope(Dispatchers.Main).launch {
                        setStatus(EbookDownloaderState.DOWNLOADED)
                    }
                } else if (isDeleting) {
                    CoroutineScope(Dispatchers.Main).launch {
                        setStatus(EbookDownloaderState.INITIAL)
                        setIsDeleting(false)
                    }
                }

                job?.cancel()
                cancel()
            }
        }
    }
}
