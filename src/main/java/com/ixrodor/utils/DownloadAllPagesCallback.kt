/*
 * Downloads one page per OkHttp call into a given file and counts it as finished. The count is
 * shared by every page of a batch, and both completion paths report to it. onResponse streams a
 * successful body to disk, or reports an unsuccessful response or an I/O error through the
 * optional callback. onFailure reports the error. Each path then counts the latch down and
 * increments the shared counter. The call that makes the counter equal to the page count cancels
 * the batch's job and stops the download service.
 */
package com.ixrodor.utils

import android.content.Context
import com.ixrodor.api.stopServiceOf
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.services.EbookHtmlDownloadService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableJob
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * latch, completedCount, pages and job are shared by every callback of one batch, so each must be
 * built with the same instances. file is the only per-page value.
 */
class DownloadAllPagesCallback(
    private val latch: CountDownLatch,
    private val callback: ((String) -> Unit)?,
    private val context: Context?,
    private val completedCount: AtomicInteger,
    private val pages: List<*>,
    private val job: CompletableJob,
    private val file: File
): Callback {

    override fun onFailure(call: Call, e: IOException) {
        latch.countDown()
        callback?.invoke(e.message.toString())
        // The counter goes up once per finished page. For example, with 4 pages the calls give 25,
        // 50, 75 and then 4/4*100 = 100, and only that last call ends the batch.
        if (((completedCount.incrementAndGet().toDouble() / pages.size) * 100).toInt() == 100) {
            job.cancel()
            context?.apply {
                stopServiceOf(
                    context = this,
                    service = EbookHtmlDownloadService::class.java
                )
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                val inputStream = response.body!!.byteStream()
                // The stream is opened before either use block. An IOException from opening the
                // file or reading the body lands in the catch below, so the page is still counted.
                val fileOutputStream = FileOutputStream(file)
                val bufferSize = 4096
                val buffer = ByteArray(bufferSize)
                var bytesRead: Int
                inputStream.use {
                    fileOutputStream.use {
                        // Copies in 4096-byte chunks until read returns -1. Each write takes only
                        // the bytesRead actually filled, so a short final chunk adds no stale
                        // bytes.
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
            } else {
                callback?.invoke(context.getLocalizedString(R.string.couldNotDownloadContent))
            }
        } catch (e: IOException) {
            callback?.invoke(e.message.toString())
        } finally {
            // Runs on success, on an unsuccessful status and on an I/O error alike, so the
            // response is released before counting.
            response.close()
        }
        // The page is counted only after its file is written, after an unsuccessful response, or after an I/O error.
        latch.countDown()
        if (((completedCount.incrementAndGet().toDouble() / pages.size) * 100).toInt() == 100) {
            job.cancel()
            context?.apply {
                stopServiceOf(
                    context = this,
                    service = EbookHtmlDownloadService::class.java
                )
            }
        }
    }
}
