/*
 * Drives the ebook reader screen: onCreate reads the book from the view's arguments and renders it
 * at once with no chapters. It then asks for the download details and, when the view reports
 * active, loads the last-visited position, bookmarks and notes one after another, re-rendering as
 * each step lands. Every render goes through updateView, which adds the downloadable flag fixed in
 * onCreate. Coroutines share one Main-thread scope and reader-listener signals are gathered in a
 * CompositeSignal; onDestroy disables those signals and cancels the scope, so it must be the last
 * call. updateHistory and openEbookSignal are separate network entry points that use the same
 * active check and scope.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookLastVisitedPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookRotationPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookBookmarkPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookNotePojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize.EbookChapterPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.getEbookDownloadDetailsWithoutContext
import com.ixrodor.utils.isEbookDownloaded
import com.ixrodor.utils.toNepalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EBookPresenter (val view: EBookContract.View) : EBookContract.Presenter {

    /**
     * A plain Job, not a supervisor, so an uncaught exception in any launched fetch cancels the
     * whole scope and later launches do nothing; it is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    private val model = EbookModel()

    /**
     * Holds the reader-listener signals connected in onCreate so onDestroy can disable them
     * together.
     */
    private val signals = CompositeSignal()

    var ebookDetail: EbookDetailPojo? = null
    /**
     * Set once in onCreate from the stored download state and sent with every render by
     * updateView.
     */
    var downloadable = false

    init {
        // Registers itself with the view on construction, before any lifecycle call.
        view.setPresenter(this)
    }

    override fun onCreate() {
        // Null when the view has no arguments or no "EBOOK" entry; ids are later passed on with
        // toString(), so a missing id becomes the text "null".
        ebookDetail = (view.getEbookArguments())?.getParcelableCompat("EBOOK", EbookDetailPojo::class.java)

        downloadable = if (isEbookDownloaded(ebookDetail?.bookId)) true else false

        // First render shows the book with no chapters, bookmarks, notes or last position and not
        // downloading, so the screen shows something before any fetch returns.
        view.showEbookDetail(ebookDetail, emptyList(), null, null, null, false, false)
        if (ebookDetail.isNotNullAndNotEmpty()) {
            // Takes three callbacks in order: chapters on success, an error message, and a network
            // failure.
            getEbookDownloadDetailsWithoutContext(ebookDetail?.bookId, ebookDetail?.aPolloSubjectId.toString(), view.getEbookId(), scope, view.isActive(),
                { pojos ->
                    val pair = Pair(pojos, !view.isActive())
                    // The callback delivers the chapter list; offline it is the stored download's,
                    // read without the server.
                    val ebookNotLoaded = pair.second as Boolean
                    var ebookChapterList: List<*>?
                    if (ebookNotLoaded && !view.isActive()) {
                        ebookChapterList = (pair.first as List<*>?)
                        updateView(ebookDetail, ebookChapterList, null, true)
                    } else {
                        // Active: the chapter list is cast to a non-null list, so this branch
                        // expects the callback to supply one.
                        ebookChapterList = (pair.first as List<*>)
                        // These locals are filled by the fetch chain below and read by each later
                        // step, so each render carries everything loaded so far.
                        var ebookLastVisitedPojo: EbookLastVisitedPojo? = null
                        var ebookBookmarkPojos: List<*>? = null
                        var ebookNotePojos: List<*>? = null


                        // Last step of the chain: notes. Success renders all loaded data; a
                        // failure renders without notes and shows the error; an inactive view
                        // renders without notes and shows a network error.
                        fun initiateEbookReader() {
                            if (view.isActive()) {
                                scope.launch {
                                    val notesDetail = model.getEbookNotes(ebookDetail?.bookId.toString(), ebookDetail?.aPolloSubjectId.toString())
                                    when (notesDetail) {
                                        is Result.Success -> {
                                            ebookNotePojos = notesDetail.data
                                            updateView(ebookDetail, ebookChapterList, ebookLastVisitedPojo, ebookBookmarkPojos = ebookBookmarkPojos, ebookNotePojos = ebookNotePojos)
                                        }
                                        is Result.Error -> {
                                            updateView(ebookDetail, ebookChapterList, ebookLastVisitedPojo, ebookBookmarkPojos = ebookBookmarkPojos, ebookNotePojos = null)
                                            view.showError(notesDetail.error.message)
                                        }
                                        else -> {}
                                    }
                                }
                            } else {
                                updateView(ebookDetail, ebookChapterList, ebookLastVisitedPojo, ebookBookmarkPojos = ebookBookmarkPojos, ebookNotePojos = null)
                                view.showNetworkError()
                            }
                        }

                        // Middle step: bookmarks. Success stores them and moves on to notes; a
                        // failure renders what is loaded and ends the chain, so notes are never
                        // fetched.
                        fun initiateEbookReaderWithHistory() {
                            if (view.isActive()) {
                                scope.launch {
                                    val bookmarkDetail = model.getEbookBookmarks(ebookDetail?.bookId.toString(), ebookDetail?.aPolloSubjectId.toString())
                                    when (bookmarkDetail) {
                                        is Result.Success -> {
                                            ebookBookmarkPojos = bookmarkDetail.data
                                            initiateEbookReader()
                                        }
                                        is Result.Error -> {
                                            updateView(ebookDetail, ebookChapterList, ebookLastVisitedPojo, ebookBookmarkPojos = ebookBookmarkPojos)
                                            view.showError(bookmarkDetail.error.message)
                                        }
                                        else -> {}
                                    }
                                }
                            } else {
                                updateView(ebookDetail, ebookChapterList, ebookLastVisitedPojo, ebookBookmarkPojos = ebookBookmarkPojos)
                                view.showNetworkError()
                            }
                        }
                        // Chain start: last-visited, then bookmarks, then notes, each launched
                        // only after the previous one succeeds. If last-visited fails, only the
                        // error is shown and the screen keeps the first empty render.
                        if (view.isActive()) {
                            // Reading online claims the book: another device reading it is told to stop.
                            view.connectSocket()
                            scope.launch {
                                val lastVisitedDetail: Result<EbookLastVisitedPojo> = model.getEbookLastVisited(ebookDetail?.bookId.toString(), ebookDetail?.aPolloSubjectId.toString())
                                when (lastVisitedDetail) {
                                    is Result.Success -> {
                                        ebookLastVisitedPojo = lastVisitedDetail.data
                                        initiateEbookReaderWithHistory()
                                    }
                                    is Result.Error -> {
                                        view.showError(lastVisitedDetail.error.message)
                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            view.showNetworkError()
                        }
                    }
                },
                {
                    // The error callback's value is cast to String; any other type fails here.
                    view.showError(it as String)
                },
                {
                    view.showNetworkError()
                })
        }

        // Runs right after the lookup call returns, not when its callbacks complete.
        view.hideProgress()

        // Reader controls are wired only for a student whose view is active and who cannot
        // download. Each emission of the view's signal looks up "close" and "openFullScreen" in
        // the reader listener map, and absent keys are skipped.
        if (!view.isDownloadEnabled() && view.isActive() && view.getUserRole() == "Student") {
            view.getSignal().connect {
                (view.getReaderListener()).let {
                    (it["close"] as Signal<Any>?)?.let { signal ->
                        signal.connect{
                            view.showLoader()
                        }
                        // Kept so onDestroy can disable it.
                        signals.signals.add(signal)
                    }
                    (it["openFullScreen"] as Signal<Any>?)?.let { signal ->
                        signal.connect {
                            // A full-screen request passes the URL resolved from this resource
                            // path to showTitle.
                            view.showTitle("resources/ebook-demo.mp4".toNepalUrl())
                        }
                        signals.signals.add(signal)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        signals.disableAll()
        // Cancelling the scope cancels every coroutine still running from onCreate, updateHistory
        // or openEbookSignal.
        scope.cancel()
    }

    override fun updateView(
        ebookDetailIntent: EbookDetailPojo?,
        ebookList: List<*>?,
        ebookLastVisitedPojo: EbookLastVisitedPojo?,
        downloading: Boolean,
        ebookBookmarkPojos: List<*>?,
        ebookNotePojos: List<*>?
    ) {
        // The casts from star-projected lists to typed lists are unchecked, so wrong element types
        // fail only where the view reads them. downloadable comes from the field, not from the
        // caller.
        view.showEbookDetail(ebookDetailIntent, ebookList as List<EbookChapterPojo>?, ebookBookmarkPojos as List<EbookBookmarkPojo>?, ebookNotePojos as List<EbookNotePojo>?, ebookLastVisitedPojo, downloading, downloadable)
    }

    override fun updateHistory(ebookHistory: EbookHistoryPojo, actualHistory: EbookActualHistoryPojo) {
        if (view.isActive()) {
            scope.launch {
                // Both saves run in one coroutine, ebook history first, and their results are
                // ignored; when the view is inactive nothing is saved.
                model.saveEbookHistory(ebookHistory)
                model.saveEbookActualHistory(actualHistory)
            }
        } else
            view.showNetworkError()
    }

    override fun openEbookSignal(pdfId: String?, rotationCode: String?): Signal<Pair<EbookRotationPojo?, Any?>> {
        // Returned at once and emitted later from the coroutine: (rotation, null) on success or
        // (null, message) on error. Dispatchers.Main dispatches the launch, so a caller on the
        // main thread can connect before the emission. When the view is inactive it never emits.
        val s = Signal<Pair<EbookRotationPojo?, Any?>>()
        if (view.isActive()) {
            scope.launch {
                val resp: Result<EbookRotationPojo> = model.getEbookRotation(pdfId, rotationCode)
                when (resp) {
                    is Result.Success -> {
                        s.emit(Pair(resp.data, null))
                    }
                    is Result.Error -> {
                        s.emit(Pair(null, resp.error.message))
                    }
                    else -> {}
                }
            }
        } else {
            view.showNetworkError()
        }
        return s
    }
}
