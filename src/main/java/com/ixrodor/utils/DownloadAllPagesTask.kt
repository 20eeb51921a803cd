/*
 * Downloads every page of one ebook at the same time through OkHttp and suspends until the latch
 * is released. run() builds one client on the shared cache and enqueues one asynchronous call per
 * page link. Each call gets a DownloadAllPagesCallback that shares the same latch, counter, job
 * and book callback. It then waits on the latch.
 */
package com.ixrodor.utils

import android.content.Context
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

internal class DownloadAllPagesTask(
    private val ebookId: String,
    private val cache: Cache,
    private val pageLinks: List<Pair<String?, String?>>,
    private val directory: File,
    private val context: Context,
    private val job: CompletableJob
) {

    suspend fun run() {
        // The cast is unchecked, and the result is null when ebookCache has no entry for this id.
        val callback = ebookCache[ebookId] as? (String) -> Unit
        val client = OkHttpClient.Builder().cache(cache).build()
        // The latch is sized to the number of links, so await returns only after that many
        // countdowns; an empty list gives a zero count and returns at once.
        val latch = CountDownLatch(pageLinks.size)
        val count = AtomicInteger(0)

        pageLinks.forEach { pair ->
            val name = pair.second?.replace("[\$,#: &@<>{}`=+?\"/|!*\']".toRegex(), "_") + ".html"
            val file = File(directory, name)
            val request = Request.Builder().url(pair.first.toString()).build()
            val call = client.newCall(request)
            call.enqueue(
                DownloadAllPagesCallback(
                    latch,
                    callback,
                    context,
                    count,
                    pageLinks,
                    job,
                    file
                )
            )
        }

        // await blocks its thread, so it runs on the IO dispatcher rather than the caller's.
        withContext(Dispatchers.IO) {
            latch.await()
        }
    }
}
