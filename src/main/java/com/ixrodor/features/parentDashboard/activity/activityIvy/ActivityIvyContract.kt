/*
 * Declares the contract between an activity screen's view and its presenter. The view exposes
 * display operations, and its bind methods return Signal objects that a presenter connects to for
 * user input. The presenter adds only dispose to the lifecycle callbacks, and Model is an empty
 * interface that ActivityIvyModel implements.
 */
package com.ixrodor.features.parentDashboard.activity.activityIvy

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos.DiagnosticReportPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.signal.Signal

interface ActivityIvyContract {

    interface View :
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        Listener.Click,
        InitialString {

        fun setPresenter(presenter: Presenter)

        /**
         * Declared here with a concrete HashMap from action key to Signal, so a caller can look up
         * each action by key.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun getRole(): String
        fun getBundle(): Bundle?

        fun setStudentDetails(name: String?, nickName: String?, photoUrl: String?, userStatus: Boolean)

        /**
         * Returns a Signal that the caller connects to for class picks; selected is the position
         * to show first.
         */
        fun bindClassSpinner(selected: Int, classes: List<*>): Signal<Any?>
        fun openClassSelection()
        fun setRefreshing(refreshing: Boolean)
        fun selectTab(index: Int)

        /**
         * The returned Signal is what the caller connects to in order to react to a chosen
         * chapter.
         */
        fun bindChapters(chapters: List<ChapterPojo>): Signal<Any>
        fun openChapter(classId: String?, chapterId: Int, index: Int, chapterTitle: String?)

        fun showToast(title: String?, description: String?)
        fun getSelectedTab(): Int


        fun showTabs()
        fun hideTabs()

        fun showSkeleton()
        fun hideContent()

        fun showRetry()
        fun showNoData()
        fun hideLoader()

        /**
         * The returned Signal is what the caller connects to in order to handle the back action.
         */
        fun bindBack(): Signal<String>
        fun dismissFilter()

        fun dismissDialog()
        fun setFilterVisible (visible: Boolean)
        fun showChapters(chapters: List<DiagnosticReportPojo>)
        fun showDetails(icon: String?, title: String?, value: String?, description: String?)

        fun showChapterDetail(the: ChapterPojo, classId: Int?)
        fun showChapterForStudent(the: ChapterPojo, student: StudentDetailPojo?)
    }

    interface Presenter : LifeCycle {
        fun dispose()
    }

    interface Model
}
