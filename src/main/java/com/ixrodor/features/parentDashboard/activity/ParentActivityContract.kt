package com.ixrodor.features.parentDashboard.activity

import android.content.Context
import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.parentDashboard.home.activityPlatfrom.ActivityPlatformClickListeners
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

/**
 * Groups the presenter, model and view roles of the parent activity screen so each side depends
 * only on these interfaces.
 */
interface ParentActivityContract {

    interface Presenter : LifeCycle2, MenuSetup.Presenter

    interface Model

    /**
     * Through the inherited interfaces, the view also handles network-error and status-error
     * dialogs, menu setup, connectivity and clicks.
     */
    interface View : Dialog.NetworkError,
        MenuSetup.View,
        Dialog.Status.Error,
        NetworkConnection,
        Listener.Click, InitialString {
        fun hideBottomDialog()
        /**
         * Methods returning a Signal let the presenter subscribe to view events without touching
         * the widgets themselves.
         */
        fun getReportSignal(): Signal
        fun getSelectedClassName(): String?
        fun getActivityContext(): Context
        fun setRefreshing(isRefreshing: Boolean)
        fun showActivityResult(value: DetailActivityResultPojo, resource: StudentDetailPojo)
        fun setFilterActive(isFilterActive: Boolean)
        fun showReportDetails(
            studentName: String, month: String, type: String,
            status: String
        )

        fun showSubject(subject: String)
        fun isRangeSelected(): Boolean
        /**
         * The element type of these List<*> parameters is unchecked, so implementations must cast
         * each item.
         */
        fun showClassSubjects(classDetailsPojo: ChildClassPojo, subjects: List<*>)
        fun setEmptyVisible(isVisible: Boolean)
        fun hideDetailedView()
        fun setDownloadEnabled(isEnabled: Boolean)
        fun showEmptyState()
        fun showApiError()
        fun showStudentDetails(resource: StudentDetailPojo)
        fun clearSelection()
        fun showClass(classDetailsPojo: ChildClassPojo)
        fun showClassDetails(
            classDetails: ChildClassPojo,
            subjects: List<*>,
            studentDetails: StudentDetailPojo
        )

        fun showDateRange(startDate: String, endDate: String)
        fun showStatus(date: String, day: String)
        fun showTabPosition(position: Int)
        fun getTabSignal(position: Int): Signal
        fun showEmptyRecent()
        fun showProgress()
        fun hideError()
        fun showClassList(classList: List<*>)
        fun showClassName(name: String)
        fun showRange(startDate: String, endDate: String)
        fun refreshUi()
        fun showSubjectTitle(title: String)
        fun getSelectedTab(): Int
        fun getClickListeners(): ActivityPlatformClickListeners
        fun showConfirmDialog(
            title: String, message: String,
            primaryButtonName: String, isError: Boolean
        )

        fun showTitle(name: String, grade: String)
        /**
         * Key and value types are unchecked; readers must cast entries themselves.
         */
        fun getFilterMap(): HashMap<*, *>
        fun setSubjectsVisible(isVisible: Boolean)
        fun hideDatePicker()
        fun getDateRangeSignal(startDate: Long, endDate: Long, type: Int): Signal
        fun showStudentHeader(resource: StudentDetailPojo)
        fun showApiMessage()
        fun showActivities(activityList: List<*>)
        fun showMessage(primaryMessage: String, secondaryMessage: String)
        fun showStudent(resource: StudentDetailPojo)
        fun showClasses()
        /**
         * May return null, so callers must handle a missing bundle.
         */
        fun getSavedArguments(): Bundle?
        fun setLoadingState(isLoading: Boolean)
        fun setRangeEnabled(isEnabled: Boolean)
        fun showError()
        fun showDatePicker()
        fun getFormattedRange(startDate: String, endDate: String): String
        fun isDetailOpen(): Boolean
        fun showRecentActivities(activityData: ArrayList<*>)
        fun showToast(message: String)
        fun showDetailResult(value: DetailActivityResultPojo)
        fun showDetailedView()
        fun getPageSignal(id: Int, data: List<*>): Signal
        fun showStudents()
        fun setPresenter(presenter: Presenter)
        fun showChildDetails(childDetail: ChildDetailPojo)
    }
}
