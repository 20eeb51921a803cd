/*
 * Turns a list of ebook chapters into one flat list of page pairs. It then either reports that
 * there is nothing to download or starts EbookHtmlDownloadService with the book id and those
 * pairs. Along the way, the first chapter's asset URL goes to onTitle and each chapter's thumbnail
 * URLs go to onPageIds. Before the service starts, onSuccess is stored in ebookCache under the
 * book id.
 */
package com.ixrodor.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookHtmlDownloadServicePojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty

/**
 * Receives the error text of each page that could not be downloaded; kept in ebookCache under the
 * book id for DownloadAllPagesTask.
 */
typealias DownloadAllPages = (String) -> Unit

internal class EbookChaptersHandler(
    private val onTitle: (String) -> Unit,
    private val onPageIds: (List<String>) -> Unit,
    private val onFailure: (Pair<String, String>) -> Unit,
    private val context: Context?,
    private val onComplete: (Nothing?) -> Unit,
    private val bookId: String,
    private val onSuccess: DownloadAllPages
) : (Pair<List<EbookChapterPojo>, *>) -> Unit {

    override fun invoke(ebookChapters: Pair<List<EbookChapterPojo>, *>) {
        val chapters = ebookChapters.first
        if (chapters.isNotNullAndNotEmpty()) {
            // The title reported is the first chapter's asset URL as text.
            onTitle(chapters.first().assetUrl.toString())
        }

        // Each pair is (file path, page id), the order DownloadAllPagesTask reads as (URL, file
        // name).
        val pages = mutableListOf<Pair<String?, String?>>()

        chapters.forEach { ebookChapterPopulated ->
            val tempList = mutableListOf<Pair<String?, String?>>()
            val thumbnailUrls = mutableListOf<String>()
            ebookChapterPopulated.pages?.forEach { page ->
                thumbnailUrls.add(page?.thumbnailUrl.toString())

                tempList.add(Pair(page?.filePath, page?.id))
            }

            // onPageIds is called once per chapter, with an empty list when the chapter's pages
            // are null.
            onPageIds(thumbnailUrls)

            pages.addAll(tempList)
        }

        // This is also reached when chapters exist but none has pages.
        if (pages.isEmpty()) {
            onFailure(
                Pair(
                    context.getLocalizedString(R.string.noContentToDownload),
                    context.getLocalizedString(R.string.noPagesToDownload)
                )
            )
            onComplete(null)
        } else {
            // The callback is stored before the service starts, so the download task can look it
            // up by book id.
            ebookCache[bookId] = onSuccess
            val serviceData = EbookHtmlDownloadServicePojo(bookId, pages)
            val downloadIntent = Intent(
                context,
                EbookHtmlDownloadService::class.java
            )

            downloadIntent.putExtra("BOOK", serviceData)
            // Without a context the intent is never sent, but the callback stays in ebookCache.
            if (isNotNull(context)) {
                ContextCompat.startForegroundService(
                    context!!,
                    downloadIntent
                )
            }
        }
    }

}
