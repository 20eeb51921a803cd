/*
 * Declares the contract between the e-book reader screen, its presenter and an empty marker Model.
 * The Presenter extends LifeCycle. Opening a book returns a Signal of a pair made of rotation data
 * and an untyped payload. Updating history takes both a history record and an actual-history
 * record. The View supplies arguments, role, listeners and network state, and renders title,
 * loader, errors and the book's detail.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookLastVisitedPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.Signal

interface EBookContract {

    interface Model

    interface Presenter : LifeCycle {
        fun openEbookSignal(bookId: String?, pageId: String?): Signal<Pair<EbookRotationPojo?, Any?>>
        fun updateHistory(
            ebookHistoryPojo: EbookHistoryPojo,
            ebookHistoryPojo1: EbookActualHistoryPojo,
        )

        /**
         * The downloading flag defaults to false, and the bookmark and note lists default to null,
         * so callers may pass only the first three arguments.
         */
        fun updateView(
            ebookDetailIntent: EbookDetailPojo?,
            ebookList: List<*>?,
            ebookLastVisitedPojo: EbookLastVisitedPojo?,
            downloading: Boolean = false,
            ebookBookmarkPojos: List<*>? = null,
            ebookNotePojos: List<*>? = null
        )
    }

    interface View : Dialog, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {

        fun setPresenter(presenter: Presenter)
        fun showTitle(title: String)
        /**
         * These lists are typed, while updateView accepts List<*>, so an implementing presenter
         * must narrow the element types before passing them on.
         */
        fun showEbookDetail(
            book: EbookDetailPojo?,
            topics: List<EbookChapterPojo>?,
            bookmarks: List<EbookBookmarkPojo>?,
            notes: List<EbookNotePojo>?,
            lastVisited: EbookLastVisitedPojo?,
            showNoteGuide: Boolean,
            showHighlightGuide: Boolean,
        )

        fun showLoader()
        fun hideProgress()
        fun getEbookId(): String
        /**
         * Each string key maps to its own Signal<Any>, so one view can expose several reader event
         * streams through a single call.
         */
        fun getReaderListener(): HashMap<String, com.ixrodor.signal.Signal<Any>>
        fun isDownloadEnabled(): Boolean
        fun getEbookArguments(): Bundle?

        fun getUserRole(): String
        fun getSignal(): Signal<Boolean>

        fun getBundle(): Bundle?

        fun connectSocket()

        /** Whether the reader can reach the server now. */
        fun isActive(): Boolean

        fun showError(message: String?)
    }
}
