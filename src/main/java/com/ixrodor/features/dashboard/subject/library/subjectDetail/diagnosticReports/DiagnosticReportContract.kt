package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports

import android.os.Bundle
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal

/**
 * Contract between the diagnostic-report screen and its presenter; Model declares no members and
 * serves only as a type marker.
 */
interface DiagnosticReportContract {
    interface View:
        Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        BottomDialog,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun setContentVisible(isVisible: Boolean)
        fun setTabPosition(position: Int)
        fun setButtonEnabled(isVisible: Boolean)
        fun hideProgress()
        fun getSubjectCard(): SubjectCardPojo
        fun clearSelection()
        fun getArguments(): Bundle?
        fun showSubjectCard(subjectCardPojo: SubjectCardPojo)
        fun showReports(reports: List<Any>)
        fun showEmptyState()
        fun hideEmptyState()
        fun showMessage(message: String)
        /**
         * Reports arrive as List<Any>, so rows may be of mixed types; the returned Signal emits
         * only ChapterReport values.
         */
        fun observeReports(reports: List<ChapterPojo>): Signal<Any>
        fun observeNetwork(): Signal<Any>
        fun observeChapterStats(observableState: Int, list: ArrayList<Any>): Signal<Int>
        fun openChapter(chapterPojo: ChapterPojo)
        fun openReportPage(subject : String, subjectName: String, subjectDesc : String, subjectColor : String)
        fun hideRetry()
        fun setRefreshing(isRefreshing: Boolean)
        fun setLoading(show: Boolean)
        fun updateProgress(totalReports : Int , total : Int)
        /**
         * Takes the same totalReports and total counts as updateProgress, plus the subject and its
         * id.
         */
        fun showScoreDialog(subject : String, totalReports : Int, total : Int, subjectId : String)
        fun dismissDialog()
    }

    interface Model

    /**
     * Besides these three calls, the presenter inherits everything LifeCycle declares.
     */
    interface Presenter : LifeCycle {
        fun loadReports()
        fun handleBack()
        fun refresh()
    }
}
