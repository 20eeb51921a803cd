/*
 * Declares the view, model and presenter roles for the diagnostic-report screen. The view takes
 * its presenter through setPresenter. It hands user input back as Signal objects from its observe
 * and click methods. The presenter adds loading, refreshing and back handling to what it inherits
 * from LifeCycle. Model declares no members.
 */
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
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.signal.Signal

interface DiagnosticReportContract {
    /**
     * Beyond its own methods, the view inherits click, network-error, error-status,
     * network-connection, bottom-dialog and initial-string behaviour from the listed interfaces.
     */
    interface View:
        Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        BottomDialog,
        InitialString {
        /**
         * Maps a string key to the Signal<Any> that fires for that control.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)
        fun setContentVisible(isVisible: Boolean)
        fun setTabPosition(position: Int)
        fun setButtonEnabled(isEnabled: Boolean)
        fun showCompletionLabels()
        fun restoreCompletionLabels()
        fun getSubjectCard(): SubjectCardPojo
        fun clearSelection()
        fun getBundle(): Bundle?
        fun showSubjectCard(subjectCardPojo: SubjectCardPojo)
        fun showReports(reports: List<DiagnosticReportPojo>)
        fun showEmptyState()
        fun hideEmptyState()
        fun showMessage(message: String)
        /**
         * The returned Signal emits the clicked ChapterPojo.
         */
        fun observeReports(reports: List<ChapterPojo>): Signal<Any>
        /**
         * Emits the text of the stats tab selected (completion or mastery).
         */
        fun observeNetwork(): Signal<String>
        /**
         * Takes the position together with the whole card list rather than a single card, so the
         * position must be a valid index into that list.
         */
        fun observeChapterStats(position: Int, model: ArrayList<SubjectCardPojo>): Signal<Any>
        fun openChapter(chapterPojo: ChapterPojo)
        /**
         * Every count arrives as preformatted text, and only the watched time may be null.
         */
        fun openReportPage(totalVideoCount: String, videoWatchedTimeInHours: String?, completedVideoCount: String, masteredVideoCount: String)
        fun setRefreshing(isRefreshing: Boolean)
        fun setLoading(isLoading: Boolean)
        fun updateProgress(userProgress: Int, classProgress: Int)
        /**
         * The subject name may be null, but the class name is required.
         */
        fun showScoreDialog(subjectName: String?, totalChapters: Int, totalVideos: Int, className: String)
        fun dismissDialog()
    }

    /**
     * With no members, this works only as a type; the fetch calls on DiagnosticReportModel sit
     * outside it, so reaching them needs the concrete class.
     */
    interface Model

    /**
     * Every presenter must also provide the lifecycle methods inherited from LifeCycle.
     */
    interface Presenter : LifeCycle {
        fun loadReports()
        fun handleBack()
        fun refresh()
    }
}
