/*
 * Declares the two sides of the chapter diagnostic report detail screen. The view combines the
 * click, error-dialog, network and initial-string listener contracts with UI and navigation
 * operations. It hands user input back as Signal objects: setupMasteryList returns one that emits
 * a report paired with a Boolean, and getRefreshSignal returns one for pull-to-refresh. The
 * presenter adds nothing beyond LifeCycle, and the fragment calls those methods from its own view
 * lifecycle.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport.reportDetail

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo

interface ChapterReportDetailContract {
    interface View : Listener.Click, Dialog.Status.Error, Dialog.NetworkError, NetworkConnection, InitialString {
        fun setPresenter(presenter: Presenter)
        fun getBundle(): Bundle?
        fun stopRefreshing()
        fun showNoDiagnosticMessage()
        fun openInteractiveVideo(videoId: Int?, url: String?, shareId: String?, childId: Int?, activityType: String, clasId: Int)
        fun getReportLabel(name: String?): String
        fun downloadReport(reportName: String, userName: String?, className: String)
        /**
         * Binds the reports to the list and returns the signal its adapter emits on item
         * interaction, each emission pairing the report with a Boolean supplied by that adapter.
         */
        fun setupMasteryList(reports: List<ReportPojo>): Signal<Pair<ReportPojo, Boolean>>
        /**
         * Each call creates a fresh signal wired to the swipe-to-refresh gesture.
         */
        fun getRefreshSignal(): Signal<Any>
        fun disableRefresh()
        fun goBack()
        fun getRole(): String
        fun getChildId(): Int
        fun setStudentInfo(childName: String?, subjectName: String?, imageUrl: String?, isAutoSave: Boolean)
        fun setReportTitle(name: String?)
        fun setContentVisible(isEnabled: Boolean)
        fun showNoVideoError(message: String?)
        fun openVideo(video: VideoPojo, videoList: List<VideoPojo>)
        fun showReportContent()
        fun showNoDiagnosticReport()
        fun setRecyclerVisible(isVisible: Boolean)
        fun showStudentHasNoDiagnostic()
    }

    interface Presenter : LifeCycle
}
