/*
 * Decides where the e-book detail screen gets its data, then drives the view with it. onCreate
 * reads either an EBookPojo ("EBOOK") or an EbookDetailPojo ("EBOOK_DETAIL") from the view's
 * arguments. When offline it shows stored data and stops. When online it first shows an empty
 * detail and then calls getEBookDetail. That method fetches through EbookDetailModel on a
 * main-thread scope and saves a success with saveEbookDetailInDatabase before the view renders
 * again. The presenter registers itself with the view during construction, and onDestroy cancels
 * the scope.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import com.ixrodor.api.Result
import com.ixrodor.extensions.getParcelableCompat
import com.ixrodor.extensions.getSerializableCompat
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.getEbookDetail
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.isNull
import com.ixrodor.utils.saveEbookDetailInDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EbookDetailPresenter(private val view: EbookDetailContract.View) :
    EbookDetailContract.Presenter {

    private val model: EbookDetailModel
    private val scope: CoroutineScope
    private var isStudent: Boolean = true

    var eBookPojo: EBookPojo? = null
    var ebookDetailPojo: EbookDetailPojo? = null

    init {
        view.setPresenter(this)
        model = EbookDetailModel()
        val compositeSignal = CompositeSignal()
        val job = Job()
        // Work launched here runs on the main thread, and cancelling this one job in onDestroy
        // stops any request still in flight.
        scope = CoroutineScope(job + Dispatchers.Main)
    }

    override fun onCreate() {
        var bookId: String? = null
        eBookPojo = view.getArgumentsBundle()?.getSerializableCompat("EBOOK", EBookPojo::class.java)
        // Any title other than exactly "Student" selects the non-student subject-id path in
        // getEBookDetail.
        isStudent = view.getEbookTitle() == "Student"

        // No "EBOOK" argument means the screen was opened with a ready-made detail object instead.
        if (isNull(eBookPojo)) {
            ebookDetailPojo =
                view.getArgumentsBundle()?.getParcelableCompat("EBOOK_DETAIL", EbookDetailPojo::class.java)
            if (view.isNetworkAvailable()) {
                view.showEbookDetail(null, isStudent)
                bookId = ebookDetailPojo?.bookId
            } else {
                // Offline, the passed detail is shown as it is, even if it is null, and no fetch
                // is attempted.
                view.showEbookDetail(ebookDetailPojo, isStudent)
                return
            }
        } else {
            if (view.isNetworkAvailable()) {
                view.showEbookDetail(null, isStudent)
                bookId = eBookPojo?.bookId
            } else {
                // Offline: fall back to a previously saved detail
                ebookDetailPojo = getEbookDetail(eBookPojo?.bookId)
                if (ebookDetailPojo.isNotNullAndNotEmpty()) {
                    view.showEbookDetail(ebookDetailPojo, isStudent)
                    return
                } else {
                    // Nothing was saved, so a fetch is still tried; while the device stays
                    // offline, getEBookDetail ends in showNetworkError.
                    view.showEbookDetail(null, isStudent)
                    bookId = eBookPojo?.bookId
                }
            }
        }

        // bookId stays null only when neither argument object carried one.
        getEBookDetail(bookId)
    }

    override fun onDestroy() {
        scope.cancel()
    }

    /**
     * Loads the e-book detail for [bookId] from the server, or reports a network error when offline.
     */
    fun getEBookDetail(bookId: String?) {

        // On success the view renders the field this.ebookDetailPojo rather than the parameter, so
        // the field must be assigned first, as the Success branch does.
        fun saveDetail(ebookDetailPojo: EbookDetailPojo?) {
            saveEbookDetailInDatabase(
                ebookDetailPojo,
                { view.showEbookDetail(this.ebookDetailPojo, isStudent) },
                { view.showErrorMessage(description = it) },
                scope,
                true
            )
        }

        // Network is checked again because this method is public and can be called without going
        // through onCreate.
        if (view.isNetworkAvailable()) {
            scope.launch {
                // Students are looked up by the Apollo subject id, others by the book's subject id when present
                val subjectId = if (isStudent) {
                    (if (isNotNull(eBookPojo)) eBookPojo?.aPolloSubjectId else ebookDetailPojo?.aPolloSubjectId).toString()
                } else {
                    if (eBookPojo != null && isNotNull(eBookPojo)) eBookPojo?.subjectId
                    else ebookDetailPojo?.aPolloSubjectId.toString()
                }
                val response = model.getEbookDetail(bookId, subjectId)

                when (response) {
                    is Result.Success -> {
                        // The field is replaced before saving so that saveDetail's success
                        // callback renders the new data.
                        ebookDetailPojo = response.data as EbookDetailPojo?
                        saveDetail(ebookDetailPojo)
                    }

                    is Result.Error -> {
                        view.showErrorMessage(description = response.error.message)
                        // The empty detail is shown again after the message so the screen leaves
                        // its loading state.
                        view.showEbookDetail(null, isStudent, true)
                    }

                    is Result.AuthError -> {}
                }
            }
        } else {
            view.showNetworkError()
        }
    }

}
