/*
 * Declares how a teacher-session screen fits together: an empty Model marker, a View that the
 * Presenter drives, and a Presenter that extends LifeCycle. The View hands user actions back as
 * Signal objects, either one at a time or in maps keyed by string. The Presenter pushes state into
 * the View through setters, dialog show and dismiss calls, and navigation calls.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

interface TeacherSessionContract {
    /**
     * Empty marker type, implemented by TeacherSessionModel.
     */
    interface Model
    interface View : Listener.Click, Dialog.NetworkError,
        Dialog.Status.Error, Dialog.Status.Success, NetworkConnection, Resource.StringResource, InitialString {
        fun setPresenter(presenter: Presenter)
        /**
         * Overrides the Listener.Click member to return a map from string keys to signals, so each
         * clickable control is reached by its key rather than through its own getter.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun showToast(message: String)

        // Dialogs, built before their click signals are read
        fun createJoinClassroomDialog()
        fun createDownloadReportDialog()
        fun createDeleteSessionDialog()
        fun createEditSessionDialog()
        fun showClassroomDialog()
        fun showDownloadReportDialog()
        fun showDeleteSessionDialog(selectedSession: ClassroomSessionPojo?)
        fun showEditSessionDialog(pojo: ClassroomSessionPojo?)
        fun dismissDownloadReportDialog()
        fun dismissDeleteSessionDialog()
        fun dismissEditSessionDialog()
        fun showWebFeatureDialog()
        fun showContinueInWebDialog()
        fun setDeleteOption(option: Boolean)
        fun setEditSessionOption(option: Boolean)
        fun disableDeleteButton()
        fun isSessionEnabled(): Boolean

        // Who and what is shown
        fun getChildId(): Int
        fun getRole(): String
        fun getToday(): String
        fun getClassroomNotification(): UserNotificationDetailPojo?
        fun getNotificationData(): UserNotificationDetailPojo?
        fun setClassroomDetail(classroom: ClassroomDetailPojo?)
        fun applyNotificationWeek()

        // Signals
        fun getSessionSignal(): Signal<Any>
        /**
         * Emits a nullable ClassroomDetailPojo, so a subscriber must handle an emission that
         * carries no classroom.
         */
        fun getClassroomSignal(): Signal<ClassroomDetailPojo?>
        fun getRefreshSignal(): Signal<Any>
        /**
         * Nullable, so a caller must allow for there being no map of date-tab signals to subscribe
         * to.
         */
        fun getDateTabClickListeners(): HashMap<String, Signal<Any>>?

        // List
        fun setTeacherSessions(chapters: List<ClassroomSessionPojo>): HashMap<String, Signal<Any>>
        fun setInteractionEnabled(enabled: Boolean)
        fun setSessionsVisible(visible: Boolean)
        fun setEmptyStateVisible(visible: Boolean)
        fun setRefreshEnabled(enabled: Boolean)
        fun setFreemiumVisibility(visible: Boolean)
        fun showEmptyState()
        fun scrollToTop()
        fun stopRefreshing()
        fun setJoinLoading(loading: Boolean)
        fun openLink(link: String)

        // Navigation
        fun navigateToAttendanceReport(chapter: ClassroomSessionPojo?, classId: String)
        fun navigateToNewSession(classId: String)
        fun navigateToEditSession(classId: String)

        // Report
        fun setReportsCount(count: String)
        fun setDownloadEnabled(enabled: Boolean)
        fun setLoadingVisible(visible: Boolean)
        fun setDropdownSelection(itemPosition: Int)
        fun setReportFormatChecked(checked: Boolean)
        fun updateReportButtonsState()
        fun getSelectedReportFormat(): String
        fun setSubscriptionPlan(plan: String, expiryDate: String)
        /**
         * The date choice is returned as a signal rather than a plain value, so the result arrives
         * later, as a list whose entries may be null.
         */
        fun openDatePicker(startDate: Long, endDate: Long, days: Int): Signal<List<Long?>>
        fun showDownloadCompleteNotification(message: String)
    }

    /**
     * Because it extends LifeCycle, the View's owner drives it through those callbacks, and the
     * three setters feed it the current day, the report label and a reset of the date range.
     */
    interface Presenter : LifeCycle {
        fun setCurrentDay(currentDay: String)
        fun setReportLabel(label: String)
        fun setDefaultDateRange()
    }
}
