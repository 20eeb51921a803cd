/*
 * Receives LibraryHelper's subject-card result for a LibraryPresenter. It keeps the cards as
 * subjectCardSource, clears the helper's all-subject loading flag and passes the cards to
 * showSubjectCards. Skipped loads and errors are reported to the view.
 */
package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.utils.LibraryHelper

class LibrarySubjectsListener(
    private val presenter: LibraryPresenter,
    private val emptyFlag: Boolean
) : LibraryHelper.Companion.SubjectCardsListener {
    override fun isReady(): Boolean = presenter.view.isNetworkAvailable()

    override fun onSuccess(subjects: Pair<List<*>, List<*>>) {
        // Only the pair's second list is used; its elements are cast to SubjectCardPojo and
        // copied, and the first list is ignored.
        presenter.subjectCardSource =
            (subjects.second as Collection<SubjectCardPojo>).toMutableList()
        LibraryHelper.setAllSubjectLoading(false)
        presenter.showSubjectCards(presenter.subjectCardSource, emptyFlag)
    }

    override fun onLoadingSkipped() {
        presenter.view.showNetworkError()
    }

    override fun onError(error: String) {
        presenter.view.showErrorMessage(null, error)
    }

}
