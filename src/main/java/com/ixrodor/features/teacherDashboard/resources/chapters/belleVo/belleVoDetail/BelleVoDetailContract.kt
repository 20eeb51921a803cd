package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.belleVoDetail

import android.os.Bundle
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoStudentPojo
import com.ixrodor.signal.Signal

interface BelleVoDetailContract {
    interface Presenter : LifeCycle

    /**
     * The presenter drives everything through this view and never touches Android types beyond the
     * arguments Bundle.
     */
    interface View : Listener.Click, NetworkConnection {
        /**
         * Sets presenter
         * @param presenter Presenter instance
         */
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        /**
         * Navigate back
         */
        fun navigateBack()

        /**
         * Get arguments bundle
         */
        fun getBundle(): Bundle?

        /**
         * Set report title
         * @param title Title
         */
        fun setTitle(title: String?)

        /**
         * Show mastery list
         * @param list List
         * @param isTeacher Is teacher
         */
        fun showMasteryList(
            list: List<BelleVoStudentPojo>, isTeacher: Boolean
        ): Signal<Pair<BelleVoStudentPojo, Boolean>>

        /**
         * Get report title
         * @param studentName Student name
         */
        fun getReportTitle(studentName: String?): String

        /**
         * Open student report
         * @param subject Subject
         * @param videoId Video Id
         * @param interactionId Interaction Id
         * @param userId User Id
         * @param title Title
         */
        fun openStudentReport(
            subject: Int?, videoId: String?, interactionId: String?, userId: Int?, title: String?
        )

        /**
         * Show network error
         */
        fun showNetworkError()

        /**
         * Show no students
         * @param title Title
         */
        fun showNoStudents(title: String?)

        /**
         * Download report
         * @param reportId Report Id
         * @param fileName File Name
         */
        fun downloadReport(reportId: String, fileName: String)
    }
}
