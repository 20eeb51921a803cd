/*
 * Keeps ebook reading data in step between the local database and the network model. Download logs
 * are either read from the local store and deduplicated, or fetched, saved locally, then reported.
 * Reading history is queued locally on page swipes, later posted in bulk and cleared, while
 * non-swipe calls build history objects for the caller instead. Each entry point launches work in
 * a fresh IO-dispatcher coroutine scope and reports only through callbacks, none of which are
 * moved to the main thread here. When DatabaseHelper.createDefaultQuery returns null, the safe
 * call skips the work and no callback fires.
 */
package com.ixrodor.utils

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.ixrodor.MstApplication
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookDownloadLogPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPostPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EbookViewingUtil {
    companion object {
        /**
         * fromLocal is checked first, so it wins when both flags are true. With neither flag set,
         * nothing runs and no callback fires. On the network path, onSuccess receives the fetched
         * list only after it has been inserted locally, so a failed insert reaches onError even
         * though the fetch succeeded. Result variants other than Success and Error are ignored.
         */
        fun getPreviouslyDownloadedEbooks(
            eBookId: String? = null,
            fromLocal: Boolean = false,
            fromNetwork: Boolean = false,
            onSuccess: (List<EbookDownloadLogPojo>) -> Unit = {},
            onError: (String?) -> Unit = {},
            onNetworkError: () -> Unit = {},
        ) {
            // A new scope is created on every call, so separate calls are not tied to one another
            // or to any caller lifecycle.
            val coroutine = CoroutineScope(Dispatchers.IO)
            when {
                fromLocal -> {
                    getPreviouslySavedDownloadLog(
                        coroutine,
                        onSuccess,
                        onError
                    )
                }
                fromNetwork -> {
                    coroutine.launch {
                        when (val response = EbookModel().getDownloadedEbooks(eBookId)) {
                            is Result.Success -> {
                                DatabaseHelper.createDefaultQuery(EbookDownloadLogPojo::class)
                                    ?.insertAll(
                                        response.data,
                                        object : DBResult<Void?> {
                                            override fun onSuccess(data: Void?) {
                                                onSuccess.invoke(response.data)
                                            }

                                            override fun onError(message: String) {
                                                onError.invoke(message)
                                            }
                                        }
                                    )
                            }
                            is Result.Error -> {
                                onError.invoke(
                                    response.error.message
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        /**
         * Reports the stored download logs with duplicates per eBookId removed, in store order.
         * For example, stored [A1, B1, A2] yields [A1, B1]. A null data list yields an empty list
         * passed to onSuccess rather than an error.
         */
        private fun getPreviouslySavedDownloadLog(
            coroutine: CoroutineScope,
            onSuccess: (List<EbookDownloadLogPojo>) -> Unit,
            onError: (String?) -> Unit,
        ) {
            coroutine.launch {
                DatabaseHelper.createDefaultQuery(EbookDownloadLogPojo::class)?.findAllAsync(
                    object : DBResult<List<EbookDownloadLogPojo>> {
                        override fun onSuccess(data: List<EbookDownloadLogPojo>?) {
                            // keep only the first log of each ebook
                            val logs = ArrayList<EbookDownloadLogPojo>().apply {
                                val uniqueIds = HashSet<String?>()
                                data?.run {
                                        for (index in data.indices) {
                                            // HashSet.add returns false for an id already seen, so
                                            // later rows are dropped. All rows with a null eBookId
                                            // share one key, so only the first of them is kept.
                                            if (uniqueIds.add(data[index].eBookId)) {
                                                add(data[index])
                                            }
                                        }
                                    }
                            }
                            onSuccess.invoke(logs)
                        }

                        override fun onError(message: String) {
                            onError.invoke(message)
                        }
                    }
                )
            }
        }

        /**
         * Runs action in scope while the saved access token is present and not yet expired;
         * otherwise only onError hears of it.
         */
        fun runWithValidToken(
            scope: CoroutineScope,
            action: () -> Unit,
            onError: (String?) -> Unit
        ) {
            val token = PreferenceUtil.getString(MstApplication.appContext, "TOKEN")
            val isValid = try {
                // The emptiness check short-circuits, so the JWT constructor never sees a null or
                // empty token. isExpired(0) allows no leeway, so a token counts as expired as soon
                // as its expiry time has passed.
                token.isNotNullAndNotEmpty() && !JWT(token).isExpired(0)
            } catch (e: DecodeException) {
                false
            }
            // On the valid path the action runs in the caller's scope. On the invalid path onError
            // is called at once on the calling thread, with no coroutine involved.
            if (isValid) {
                scope.launch {
                    action()
                }
            } else {
                onError.invoke("Session expired. Please log in again.")
            }
        }

        /**
         * Clears every stored history row; syncEbook calls this after a successful bulk post.
         */
        fun removeAllEbookHistory(
            onSuccess: () -> Unit = {},
            onError: (String?) -> Unit = {}
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)?.removeAll(
                    object : DBResult<Void?> {
                        override fun onSuccess(data: Void?) {
                            onSuccess.invoke()
                        }

                        override fun onError(message: String) {
                            onError.invoke(message)
                        }
                    }
                )
            }
        }

        fun removeLocalDownloadLog(
            eBookId: String?,
            onSuccess: () -> Unit = {},
            onError: (String?) -> Unit = {}
        ) {
            // With a null id nothing is launched and neither callback fires.
            if (isNotNull(eBookId)) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Passes the field name and the id as text to remove, so the match depends on
                    // the stored eBookId field.
                    DatabaseHelper.createDefaultQuery(EbookDownloadLogPojo::class)?.remove(
                        "eBookId",
                        eBookId.toString(),
                        object : DBResult<Void?> {
                            override fun onSuccess(data: Void?) {
                                onSuccess.invoke()
                            }

                            override fun onError(message: String) {
                                onError.invoke(message)
                            }
                        }
                    )
                }
            }
        }

        /**
         * Loads all locally queued history. If the list is non-empty and isSync is true, it posts
         * the rows in bulk and then clears local history. If the list is non-empty and isSync is
         * false, it calls only onSkip. An empty or null list does nothing, and onSkip is not
         * called.
         */
        fun syncEbook(
            isSync: Boolean,
            onSkip: () -> Unit,
        ) {
            // Both handlers are no-ops, so the outcome of the post, of the clearing and of a
            // failed read reaches nobody outside this method.
            val onPost = {}
            val onLoaded = { _: String? -> }

            val coroutine = CoroutineScope(Dispatchers.IO)
            coroutine.launch {

                // Defined before the query so the DBResult callback below can pass the loaded list
                // straight to it.
                val onListLoaded = { data: List<EbookHistoryPojo>? ->
                    if (data != null && isNotNullAndNotEmpty(data)) {
                        if (isSync) {
                            CoroutineScope(Dispatchers.IO).launch {
                                if (data == null || !isNotNullAndNotEmpty(data)) return@launch
                                val ebookHistory = arrayListOf<EbookHistoryPostPojo>()
                                // Only the page, section, book and subject fields are carried into
                                // the post objects.
                                data.forEach {
                                    ebookHistory.add(
                                        EbookHistoryPostPojo(
                                            pageNumber = it.pageNumber,
                                            pageId = it.pageId,
                                            sectionId = it.sectionId,
                                            bookId = it.bookId,
                                            subjectId = it.subjectId
                                        )
                                    )
                                }
                                // Local history is cleared only on Success. An Error leaves the
                                // rows in place for a later sync.
                                when (val response = EbookModel().saveEbookHistoryInBulk(ebookHistory)) {
                                    is Result.Success -> removeAllEbookHistory(onPost, onLoaded)
                                    is Result.Error -> onLoaded.invoke(
                                        response.error.message
                                    )
                                    else -> {}
                                }
                            }
                        } else {
                            onSkip.invoke()
                        }
                    }
                }

                DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)?.findAllAsync(
                    object : DBResult<List<EbookHistoryPojo>> {
                        override fun onSuccess(data: List<EbookHistoryPojo>?) {
                            onListLoaded.invoke(data)
                        }

                        override fun onError(message: String) {
                            onLoaded.invoke(message)
                        }
                    }
                )
            }
        }

        /**
         * Finds the current page by matching its file path within the chapter and fills a history
         * row from it. A page swipe only queues that row locally and never calls onEbookHistory.
         * Any other call skips the database and hands the caller both the row and a richer record
         * that includes bookmark state.
         */
        fun updateEbookHistory(
            eBookId: String?,
            subjectId: Int?,
            chapter: EbookChapterPojo?,
            pageFilePath: String?,
            fromPageSwipe: Boolean,
            bookmarks: List<EbookBookmarkPojo>?,
            networkCallTriggerPosition: Int,
            onEbookHistory: (Pair<EbookHistoryPojo, EbookActualHistoryPojo>) -> Unit = {}
        ) {
            val currentPage = chapter?.pages?.find { it?.filePath == pageFilePath }
            val ebookHistoryPojo = EbookHistoryPojo()
            ebookHistoryPojo.bookId = eBookId
            ebookHistoryPojo.sectionId = chapter?.id
            ebookHistoryPojo.pageId = currentPage?.id
            // A page number such as "12" becomes 12, while non-numeric text becomes null.
            ebookHistoryPojo.pageNumber = currentPage?.pageNumber?.toIntOrNull()
            // A null subjectId becomes the text "null", not a null value.
            ebookHistoryPojo.subjectId = subjectId.toString()

            if (fromPageSwipe) {
                CoroutineScope(Dispatchers.IO).launch {
                    DatabaseHelper.createDefaultQuery(EbookHistoryPojo::class)
                        ?.insertSingle(ebookHistoryPojo, false)
                }
            } else {
                // When no page matched, currentPage is null, so this picks a bookmark whose pageId
                // is null, if one exists.
                val bookmark = bookmarks?.find { it.pageId == currentPage?.id }
                var actualBookMarked = false
                var actualComment = ""
                var actualBookmarkId = ""
                // Without a bookmark the defaults stay false, "" and "". With one, a null comment
                // or id turns into the text "null".
                bookmark?.also {
                    actualComment = bookmark.comment.toString()
                    actualBookmarkId = bookmark.id.toString()
                    actualBookMarked = true
                }
                // The ?: 0 fallback applies only when chapter or pages is null. With pages [p0,
                // p1, p2] and a path matching p1 the index is 1. With no match, indexOf(null)
                // returns -1 unless the list holds a null entry.
                val actualHistory =
                    EbookActualHistoryPojo(
                        eBookId,
                        chapter?.pages?.indexOf(currentPage)
                            ?: 0,
                        currentPage?.id,
                        chapter?.id,
                        subjectId.toString(),
                        networkCallTriggerPosition,
                        actualComment,
                        actualBookMarked,
                        actualBookmarkId
                    )
                onEbookHistory.invoke(Pair(ebookHistoryPojo, actualHistory))
            }
        }
    }
}
