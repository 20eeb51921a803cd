/*
 * Keeps a shared list of downloaded ebooks and hands filtered views of it to the screen.
 * getPreviouslyDownloadedEBooks merges locally stored details with logs from EbookViewingUtil,
 * then posts a RefreshRunnable that filters by subject id and calls setEbooks. onCreate wires the
 * view's search, filter and goToSubjects signals, and only the search connection goes into
 * signals, which onDestroy disables.
 */
package com.ixrodor.features.dashboard.more.downloads.ebookDownloads

import android.os.Handler
import android.os.Looper
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.EbookViewingUtil
import com.ixrodor.utils.getDownloadedEbookDetails
import com.ixrodor.utils.isEmpty2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Locale

class EbookDownloadsPresenter(val view: EbookDownloadsContract.View) : EbookDownloadsContract.Presenter {

    val signals = CompositeSignal()
    /**
     * Filled by getPreviouslyDownloadedEBooks and read by search and RefreshRunnable;
     * loadDownloads treats an empty list as not yet loaded.
     */
    val ebooks = ArrayList<EbookDetailPojo>()

    init {
        // The scope is built on the main dispatcher but not kept
        val job = Job()
        CoroutineScope(Dispatchers.Main + job)
        view.attachPresenter(this)
    }

    override fun openEbook(selectedRow: EbookDetailPojo?) {
        ebooks.remove(selectedRow)
    }

    fun getPreviouslyDownloadedEBooks(filter: String?) {
        // Clearing first keeps repeated reloads from duplicating entries.
        ebooks.clear()
        ebooks.addAll(getDownloadedEbookDetails().filterNotNull())
        EbookViewingUtil.getPreviouslyDownloadedEbooks(
            fromLocal = true,
            onSuccess = { logs ->
                logs.forEach { r ->
                    val existing = ebooks.lastOrNull { t -> t.bookId == r.eBookId }
                    if (existing == null) {
                        ebooks.add(EbookDetailPojo().apply {
                            bookId = r.eBookId
                            bookName = r.ebookName
                            aPolloSubjectName = r.subjectName
                            aPolloSubjectId = r.subjectId
                            thumbnailUrl = r.thumbnailUrl
                        })
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    RefreshRunnable(
                        this,
                        filter
                    ), 500
                )
            },
            onError = {
                view.showErrorMessage(description = it)
            })
    }

    override fun onDestroy() {
        signals.disableAll()
    }

    override fun loadDownloads() {
        if (ebooks.isEmpty()) {
            getPreviouslyDownloadedEBooks(null)
        }
    }

    override fun onCreate() {
        view.loadInitialString()
        view.getClickSignals()["search"]?.let { signal ->
            signal.connect { it1 ->
                val query = it1.toString()
                // Matching ignores case: query "bio" matches "Biology Notes" because both sides
                // are uppercased with Locale.ROOT.
                var result: List<EbookDetailPojo> = ebooks
                if (!isEmpty2(query)) {
                    val filtered = ArrayList<EbookDetailPojo>()
                    ebooks.forEach { pojo ->
                        if (pojo.bookName.toString().uppercase(Locale.ROOT)
                                .contains(query.uppercase(Locale.ROOT), false)
                        ) {
                            filtered.add(pojo)
                        }
                    }
                    result = filtered
                }
                // An empty match only turns the filter on and leaves the shown list unchanged.
                if (result.isEmpty()) {
                    view.setFilterEnabled(true)
                } else {
                    view.setFilterEnabled(false)
                    setEbooks(result,false)
                }
            }
            signals.signals.add(signal)
        }
        view.getFilterSignal().connect { filter->
            getPreviouslyDownloadedEBooks(filter as String?)
        }

        (view.setClickListeners()["goToSubjects"]
            ?: return).connect {
            if(view.isEmpty())
                view.hideLoading()
            else
                view.refreshList()
        }
    }

    fun setEbooks(content: List<EbookDetailPojo>?,isAll : Boolean){
        val parts = content?.toMutableList()
        // An empty unfiltered load ends refreshing; an empty filtered one shows the empty state
        // but still passes the list on, and each row click opens its detail.
        if(isEmpty2(parts) && isAll) {
            view.showEmptyState()
            view.setRefreshing(false)
        }
        else {
            if(isEmpty2(parts)) {
                view.showEmptyState()
            }
            view.setEbooks(content ?: emptyList()) { subPojo->
                view.showEbookDetail(subPojo)
            }
        }
    }
}
