package com.ixrodor.features.dashboard.classroom

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.home.assignments.AssignmentClickListener
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.parentDashboard.home.activityPlatfrom.ActivityClickListener
import com.ixrodor.features.teacherDashboard.home.assignment.TeacherAssignmentClickListener
import com.ixrodor.features.teacherDashboard.home.studentPerformance.tutorial.PerformanceClickListener
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.services.PushNotificationService.RemoveNotification
import com.ixrodor.signal.Signal
import java.util.ArrayList
import java.util.HashMap

/**
 * Groups the classroom screen's Model, Presenter and View. Model declares nothing.
 */
interface ClassroomContract {
    interface Model {}

    /**
     * Apart from the lifecycle and menu callbacks it inherits, the presenter only adds tab
     * selection.
     */
    interface Presenter : LifeCycle2, MenuSetup.Presenter {
        fun setClassroomTab(tab: Int)
    }

    interface View : NetworkConnection, Dialog.NetworkError, Dialog.Status.Error,
        Listener.Click, InitialString, RemoveNotification, MenuSetup.View {
        fun setPresenter(presenter: Presenter)
        fun finishScreen()
        fun removeItem(position: Int)
        fun setGridColumns(columns: Int)
        fun setScrollPosition(position: Int)
        fun getCurrentPage(): Int
        /**
         * Nullable, so callers must handle a screen with no arguments.
         */
        fun getScreenArgs(): Bundle?
        fun showProgressDialog()
        fun getClassId(): Int
        fun getUserRole(): String
        fun selectItem(position: Int)
        fun getNotificationDetail(): UserNotificationDetailPojo?
        fun reloadClassroom()
        fun hasPermission(): Boolean
        fun getSelectedPosition(): Int
        fun isTeacher(): Boolean
        /**
         * Nullable, so callers must handle a missing saved state.
         */
        fun getSavedState(): Bundle?
        fun showStudents(students: List<ClassStudentsPojo>?)
        fun showSettings(settings: ClassroomSettingPojo?)
        fun showSnackbar()
        fun refreshData()
        fun getTabCount(): Int
        fun setBadgeCount(tabPosition: Int)
        fun showTab(tab: Int)
        /**
         * finishLoading is passed along with the result rather than being called by the caller.
         */
        fun showClassDetail(result: ClassDetailPojo?, finishLoading: () -> Unit)
        fun setLoadingMore(isLoading: Boolean)
        fun isEditMode(): Boolean
        fun setFabVisible(isVisible: Boolean)
        fun setTabPosition(position: Int)
        fun isRefreshing(): Boolean
        fun showMessage(msg: String)
        /**
         * May return null, so callers must check it before reading any filters.
         */
        fun getFilterMap(): HashMap<String, List<String>>?
        fun getSortOrder(): Int
        fun setPageIndex(currentPage: Int)
        /**
         * The listener receives the index of the selected tab.
         */
        fun setOnItemSelected(listener: (tab: Int) -> Unit)
        fun setRefreshing(refreshing: Boolean)
        fun setTitle(title: String)
        fun hideProgress()
        fun getPerformanceClickListener(): PerformanceClickListener
        fun getAssignmentClickListener(): AssignmentClickListener
        fun getActivityClickListener(): ActivityClickListener
        /**
         * Both build a Signal from a mutable list of initial items.
         */
        fun createFilterSignal(initialItems: ArrayList<FilterPojo>): Signal
        fun createSortSignal(initialItems: ArrayList<SortPojo>): Signal
        fun showEmptyState()
        fun openSettings()
        fun openSearch()
        fun isConnected(): Boolean
        fun showClassrooms(result: List<ClassAttendedPojo>?)
        fun getTeacherAssignmentListener(): TeacherAssignmentClickListener
        fun clearList()
        fun hideKeyboard()
        fun setSwipeEnabled(isEnabled: Boolean)
        fun dismissDialog()
        fun navigateBack()
        fun showContent()
        fun showErrorMessage(msg: String)

        /**
         * Each getter returns the Signal for one user action that the presenter can connect to.
         */
        fun getRetrySignal(): Signal
        fun getRefreshSignal(): Signal
        fun getSubmitSignal(): Signal
        fun getDeleteSignal(): Signal
        fun getBackSignal(): Signal
        fun getCreateSignal(): Signal
        fun getSearchSignal(): Signal
        fun getClickSignal(): Signal
    }
}
