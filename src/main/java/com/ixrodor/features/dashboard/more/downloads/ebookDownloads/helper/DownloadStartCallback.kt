/*
 * Starts removing an e-book from the downloads list when invoked with true; invoked with false it
 * does nothing. It refreshes the holder's download state in the scope, then calls
 * removeEbookFromDownloads with callbacks that reset the row's download views and report failures
 * through the adapter, a network toast or the shared signal.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads.helper

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.removeEbookFromDownloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadStartCallback(
    private val scope: CoroutineScope,
    private val holder: EbookDownloadsAdapter.EbookViewHolder,
    private val pojo: EbookDetailPojo?,
    private val adapter: EbookDownloadsAdapter,
    private val position: Int,
    private val signal: Signal<String?>
) : (Boolean) -> Unit {
    override fun invoke(isDelete: Boolean) {
        if (isDelete) {
            scope.launch {
                holder.downloadStateUpdate(adapter)
            }

            // Progress goes to the callback built from the pojo for this position and holder; when
            // pojo is null, bookId, subject id and product name are passed as null.
            removeEbookFromDownloads(
                context = holder.deleteIcon.context,
                bookId = pojo?.bookId,
                aPolloSubjectTypeId = pojo?.aPolloSubjectId,
                isDeleting = true,
                onProgress = pojo.downloadProgressCallback(position, holder, adapter, scope),
                onError = { error ->
                    adapter.updateDownloadViews(holder, false)
                    if (error.isNotNull()) scope.launch {
                        // The views are reset right away, outside the scope, but the error is
                        // reported, inside the scope, only when it is not null.
                        adapter.reportDownloadError(position, error)
                    }
                },
                onDownloadFailed = {
                    scope.launch {
                        // Here both the view reset and the toast run inside the scope, unlike the
                        // onError path.
                        adapter.updateDownloadViews(holder, false)
                        UserInterfaceUtil.showToast(
                            adapter.context,
                            adapter.context.getLocalizedString(R.string.network_error_body, null),
                            true
                        )
                    }
                },
                downloadNow = true,
                deviceId = DatabaseHelper.createDefaultQuery(EbookDownloadLogPojo::class)
                    ?.findWhereString("eBookId", pojo?.bookId)
                    .takeIf {
                        // deviceId comes from the first stored download log whose eBookId equals
                        // the book id; an empty result becomes null, so null is passed.
                        it.isNotEmpty()
                    }?.first()?.deviceId,
                0,
                onLocalError = {
                    adapter.updateDownloadViews(holder, false)
                    signal.emit(it)
                },
                productName = pojo?.bookName
            )
        }
    }
}
