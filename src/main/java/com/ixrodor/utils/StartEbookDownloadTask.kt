/*
 * Runs one ebook download. run checks connectivity and wraps the caller's callbacks into notifiers
 * that add the context, ebook id and title for the shared notification helpers. It then hands them
 * to getEbookDownloadDetails as staged handlers for the title, pages and images. When offline,
 * only the offline notifier runs, before any directory is touched. When connected, details are
 * requested only if the directory exists as a directory after creation; a null directory starts
 * nothing and fires no callback.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class StartEbookDownloadTask(
    private val appContext: Context,
    private val ebookId: String,
    private val ebookTitle: String,
    private val downloadDirectory: File?,
    private val onChapterImagesReceived: (List<ChapterImage>?) -> Unit,
    private val onLocalError: (String) -> Unit,
    private val onRemoteError: (String) -> Unit,
    private val onOffline: () -> Unit,
    private val onProgress: (Int) -> Unit,
    private val pageCount: Int,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val isTablet = appContext.isTablet()
        val isConnected = NetworkUtil.isConnected(appContext)
        val notifyUserOfError: (String) -> Unit = { message ->
            onEbookDownloadError(appContext, ebookId, message, onRemoteError)
        }
        val notifyUserOfOffline: () -> Unit = {
            onEbookDownloadOffline(appContext, ebookId, onOffline)
        }
        val notifyUserOfProgress: (Int) -> Unit = { progress ->
            onEbookDownloadOnProgressUpdate(
                appContext, ebookId, progress, ebookTitle, onProgress
            )
        }
        // Completion first clears the progress notification, then runs the completion helper,
        // which gets the raw onRemoteError, onOffline and onProgress callbacks rather than the
        // notifier wrappers.
        val notifyUserOfComplete: () -> Unit = {
            cancelProgressNotification(appContext, ebookId, pageCount, ebookTitle)
            onEbookDownloadComplete(appContext, ebookId, ebookTitle, onComplete, onRemoteError, onOffline, onProgress)
        }


        if (isConnected) {
            // The same scope goes to getEbookDownloadDetails and to both the pages and images
            // handlers.
            val downloadCoroutine = CoroutineScope(Dispatchers.b)

            downloadDirectory?.let { out ->
                if (!out.exists()) {
                    // The result of mkdirs is not checked; the isDirectory test below decides
                    // whether the download goes ahead.
                    out.mkdirs()
                }
            }
            try {
                if (downloadDirectory != null && downloadDirectory.isDirectory) {
                    getEbookDownloadDetails(
                        appContext, ebookId, ebookTitle, isTablet,
                        downloadCoroutine,
                        isFromPreview = true,
                        isDownloaded = true,
                        onTitleSuccess = onEbookDownloadTitleHandler(
                            notifyUserOfComplete, onChapterImagesReceived, onLocalError, appContext, notifyUserOfError,
                            ebookId, notifyUserOfProgress
                        ),
                        onPagesSuccess = onEbookDownloadPagesHandler(
                            notifyUserOfError,
                            ebookId,
                            downloadCoroutine
                        ),
                        onImagesSuccess = onEbookDownloadCompleteHandler(ebookId,
                            notifyUserOfOffline, notifyUserOfError, downloadCoroutine),
                        onLocalError = onLocalError
                    )
                }
            } catch (e: Exception) {
                // Any exception thrown out of getEbookDownloadDetails is reported through the
                // error notifier with a localized generic message instead of propagating out of
                // run.
                notifyUserOfError(appContext.getLocalizedString(R.string.somethingWentWrong, null))
                e.printStackTrace()
            }
        } else {
            notifyUserOfOffline() //No internet
        }
    }
}
