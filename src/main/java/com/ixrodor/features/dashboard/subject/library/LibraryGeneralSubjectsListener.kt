/*
 * Receives LibraryHelper's general-subject result for a LibraryPresenter. When the view has no
 * bookmarks it shows the list as recent items, then stores it as generalSubjectSource and forwards
 * it to showGeneralSubjects with the flag it was built with. isReady reports network availability,
 * and skipped loads and errors go to the view.
 */
package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.utils.LibraryHelper
import com.ixrodor.utils.isNotNullOrEmpty

class LibraryGeneralSubjectsListener(
    private val presenter: LibraryPresenter,
    private val emptyFlag: Boolean
) : LibraryHelper.Companion.GeneralSubjectsListener {
    override fun isReady(): Boolean = presenter.view.isNetworkAvailable()

    override fun onSuccess(generalSubjectList: List<GeneralSubjectPojo>?) {
        if (presenter.view.getBookmarks().isEmpty()) presenter.view.showRecent(generalSubjectList)

        // A null or empty result becomes a new empty list, so presenter code can iterate it
        // without null checks.
        presenter.generalSubjectSource =
            if (isNotNullOrEmpty(generalSubjectList)) generalSubjectList!!.toMutableList()
            else mutableListOf()
        presenter.showGeneralSubjects(presenter.generalSubjectSource, emptyFlag)
    }

    override fun onLoadingSkipped() {
        presenter.view.showNetworkError()
    }

    override fun onError(error: String?) {
        presenter.view.showErrorMessage(null, error)
    }

}
