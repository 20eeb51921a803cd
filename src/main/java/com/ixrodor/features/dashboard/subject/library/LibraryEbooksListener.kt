/*
 * Receives LibraryHelper's e-book result for a LibraryPresenter. It stores the e-books as the
 * presenter's ebookSource and passes them to showEbooks. isReady reports network availability, and
 * skipped loads and errors go to the view.
 */
package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.utils.LibraryHelper

class LibraryEbooksListener(
    private val presenter: LibraryPresenter,
    private val emptyFlag: Boolean
) : LibraryHelper.Companion.EbookListener {
    override fun isReady(): Boolean = presenter.view.isNetworkAvailable()

    override fun onSuccess(ebooks: List<EBookPojo>) {
        if (presenter.view.getFilteredEBooks().isEmpty()) presenter.view.showFavourites(ebooks)
        presenter.ebookSource = ebooks.toMutableList()
        // An empty result always passes false as the empty-state flag, whatever emptyFlag was.
        presenter.showEbooks(
            presenter.ebookSource,
            if (presenter.ebookSource.isEmpty()) false else emptyFlag
        )
    }

    override fun onLoadingSkipped() {
        presenter.view.showNetworkError()
    }

    override fun onError(error: String) {
        presenter.view.showErrorMessage(null, error)
    }
}
