/*
 * Unpacks a downloaded ebook's Assets.zip into the book's directory and records the outcome in the
 * book's status. startEbookZipExtraction passes the book id to EbookZipExtractionService as a
 * foreground service; if starting it throws, the book is marked downloaded with a failed
 * extraction. handleEbookAsset extracts on an IO coroutine, then reports 100 percent with the
 * failure flag set or cleared. Both functions stop the extraction and asset services only when
 * getDownloadingItems returns an empty list.
 */
package com.ixrodor.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixrodor.api.ApiUtils
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookZipExtractionService
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun startEbookZipExtraction(context: Context?, bookId: String?) {
    val intent = Intent(
        context, EbookZipExtractionService::class.java
    ).apply {
        putExtra("BOOK", bookId)
    }
    // A null context skips both the service start and any status update.
    if (context.isNotNull()) {
        try {
            ContextCompat.startForegroundService(context!!, intent)
        } catch (e: Exception) {
            // Stop the services once the download list is empty
            getDownloadingItems()?.let { pendingDownloads ->
                if (pendingDownloads.isEmpty()) {
                    context?.apply {
                        ApiUtils.stopServiceOf(this, EbookZipExtractionService::class.java)
                    }
                    context?.apply {
                        ApiUtils.stopServiceOf(this, EbookAssetService::class.java)
                    }
                }
            }
            // Runs whether or not the services were stopped, so a failed start always leaves the
            // book DOWNLOADED with failedZipExtraction set.
            updateEbookStatus(
                bookId,
                downloadStatus = EbookDownloaderState.DOWNLOADED,
                failedZipExtraction = true
            )
        }
    }
}

internal fun handleEbookAsset(
    context: Context?,
    bookId: String?,
) {
    val ebookDirectory = getEbookDirectory(context, bookId)
    val zipFilePath = File(ebookDirectory, "Assets.zip").absolutePath
    val destinationDirectory = ebookDirectory.absolutePath
    // A standalone Job keeps this work independent of any caller's scope; it is cancelled only on
    // the success path.
    val job = Job()
    val uiScope = CoroutineScope(Dispatchers.IO + job)
    uiScope.launch {
        // Never reassigned, so both success and failure report DOWNLOADED.
        var downloaderItems = EbookDownloaderState.DOWNLOADED
        var zipInputStream: ZipInputStream? = null
        try {
            val zipFileInputStream = FileInputStream(zipFilePath)
            zipInputStream = ZipInputStream(zipFileInputStream)
            // The trailing separator stops sibling folders from passing the prefix check: with
            // destination /x/book, entry "../book2/a" resolves to /x/book2/a, which starts with
            // "/x/book" but not "/x/book/".
            val destinationRoot = File(destinationDirectory).canonicalPath + File.separator

            var currentEntry: ZipEntry?
            while (zipInputStream.nextEntry.also { currentEntry = it } != null) {
                val newFile = File(destinationDirectory, currentEntry!!.name)
                // Skip entries that would resolve outside the destination directory
                if (!newFile.canonicalPath.startsWith(destinationRoot)) {
                    continue
                }
                if (currentEntry!!.isDirectory) {
                    newFile.mkdirs()
                } else {
                    // Parent folders are created here because a file entry may come before its
                    // directory entry, or have none.
                    newFile.parentFile?.mkdirs()
                    FileOutputStream(newFile).use { fileOutputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so each file gets only its own bytes.
                        while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
            }

            // Closed before the archive is deleted below.
            zipInputStream.close()

            getDownloadingItems()?.let { pendingDownloads ->
                if (pendingDownloads.isEmpty()) {
                    context?.stopService(
                        Intent(
                            context, EbookZipExtractionService::class.java
                        )
                    )
                    context?.stopService(
                        Intent(
                            context, EbookAssetService::class.java
                        )
                    )
                }
            }
            updateEbookStatus(
                bookId,
                downloaderItems,
                currentDownloadPercentage = 100,
                failedZipExtraction = false
            )
            // The archive is removed only after a full extraction; on failure it stays on disk.
            File(zipFilePath).delete()
            job.cancel()

            EbookViewingUtil.removeLocalDownloadLog(bookId)
        } catch (e: Exception) {
            // runCatching keeps a failing close from skipping the service shutdown and status
            // update below.
            runCatching { zipInputStream?.close() }
            getDownloadingItems()?.let { pendingDownloads ->
                if (pendingDownloads.isEmpty()) {
                    context?.apply {
                        ApiUtils.stopServiceOf(this, EbookZipExtractionService::class.java)
                    }
                    context?.apply {
                        ApiUtils.stopServiceOf(this, EbookAssetService::class.java)
                    }
                }
            }
            updateEbookStatus(
                bookId,
                downloaderItems,
                currentDownloadPercentage = 100,
                failedZipExtraction = true
            )
        }
    }
}
