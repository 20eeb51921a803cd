/*
 * Declares the contract between a presenter and a view for the parent activity screen. Presenter
 * and Model add no members of their own. The View exposes two kinds of members: inputs that return
 * saved arguments, untyped maps and typed signals (page, tab, date range, report), and rendering
 * methods for parent and teacher variants of the same screens.
 */
package com.ixrodor.features.parentDashboard.activity

import android.content.Context
import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

interface ParentActivityContract {

    /**
     * Presenter has no members of its own; all of them come from LifeCycle2 and
     * MenuSetup.Presenter.
     */
    interface Presenter : LifeCycle2, MenuSetup.Presenter

    /**
     * Model declares no members, so any type can implement it.
     */
    interface Model

    /**
     * Besides its own methods, View inherits network-error and status-error dialogs, menu setup,
     * network connection and initial-string handling from the listed interfaces.
     */
    interface View : Dialog.NetworkError,
        MenuSetup.View,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {
        fun attachPresenter(presenter: Presenter)
        /**
         * The returned Bundle is nullable, so callers must handle the case where no arguments were
         * saved.
         */
        fun getSavedArguments(): Bundle?
        fun getActivityContext(): Context
        fun getSelectedClassName(): String?
        fun getSelectedTab(): Int
        fun isDetailOpen(): Boolean
        fun isRangeSelected(): Boolean
        fun showLoading()
        fun clearSelection()
        fun showError()
        fun showEmptyState()
        fun showChildDetails(childDetailPojo: ChildDetailPojo?)
        fun showConfirmDialog(parentName: String?, classTeacher: String?, classImage: String?, isTeacher: Boolean)
        fun setFilterActive(shouldFilter: Boolean)
        fun showReportDetails(reportName: String?, date: String?, status: String?, summary: String?)
        fun showClassName(pojo: String?)
        fun showNoGuardian()
        fun showSubjectTitle(imageUrl: String?)
        /**
         * Each item must be a ParentDetailPojo.
         */
        fun showRecentActivities(value: ArrayList<*>?)
        fun getReportSignal(): Signal<Boolean?>
        /**
         * The three maps below are HashMap<*, *>, so neither key nor value types are checked.
         * ParentActivityClickListeners, a String-to-Signal map, is one map that fits this type.
         */
        fun getClickListeners(): HashMap<*, *>
        fun hideBottomDialog()
        fun showToast(url: String)
        fun getFilterMap(): HashMap<*, *>
        fun getClickParams(): HashMap<*, *>
        fun showActivities(value: List<*>?)
        fun refreshUi()
        /**
         * Takes two nullable range strings but must always return a non-null String.
         */
        fun getFormattedRange(r1: String?, r2: String?): String
        fun showClassList(value: List<*>?)
        fun showClass(value: ChildClassPojo?)
        fun showStatus(dueDate: String?, status: String?)
        fun setSubjectsVisible(isVisible: Boolean)
        fun setRangeEnabled(isEnabled: Boolean)
        fun hideProgress()
        /**
         * The Int selects the kind of page and the list supplies its items. The returned signal
         * carries nullable ChildClassPojo values, so subscribers must handle null.
         */
        fun getPageSignal(type: Int, list: List<*>?): Signal<ChildClassPojo?>
        fun setRefreshing(isRefreshing: Boolean)
        fun setLoadingState(isLoading: Boolean)
        fun setEmptyVisible(isEmptyShown: Boolean)
        fun getTabSignal(type: Int): Signal<Int>
        fun showEmptyRecent()
        /**
         * startDate and endDate are Long values and dateSelected is an Int. The signal emits a
         * list of nullable Longs, so each element may be null.
         */
        fun getDateRangeSignal(startDate: Long, endDate: Long, dateSelected: Int): Signal<List<Long?>>
        fun showTabPosition(tabPosition: Int)
        fun hideContent()
        fun showDatePicker()
        fun showMessage(subscriptionPlan: String?, expiryDate: String?)
        fun setDownloadEnabled(isEnabled: Boolean)
        fun showTitle(title: String?, subtitle: String?)
        /**
         * showDateRange and showRange take the same two nullable strings; they are separate
         * methods only by name.
         */
        fun showDateRange(range: String?, sRange: String?)
        fun showRange(range: String?, sRange: String?)
        fun showSubject(lastUpdated: String)
        fun hideDetailedView()
        fun showProgress()
        /** The four report tiles and the detailed activity, for a parent's child. */
        fun showClassSubjects(childClassPojo: ChildClassPojo?, pojo: List<*>?)
        fun showNoInternet()
        fun showDetailedView()
        fun showNoActivities()
        fun showDetailResult(results: DetailActivityResultPojo?)
        /** The same for a student a teacher opened. */
        fun showClassDetails(value: ChildClassPojo?, list: List<*>?, value1: StudentDetailPojo?)
        fun showStudent(value: StudentDetailPojo?)
        fun showStudentHeader(value: StudentDetailPojo?)
        fun showStudentDetails(value: StudentDetailPojo?)
        /**
         * This is the teacher counterpart of showDetailResult: it takes the same result plus the
         * student it belongs to.
         */
        fun showTeacherDetailResult(results: DetailActivityResultPojo?, student: StudentDetailPojo?)
    }
}
