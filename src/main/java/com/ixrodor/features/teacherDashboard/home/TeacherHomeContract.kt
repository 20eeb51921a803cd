package com.ixrodor.features.teacherDashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.home.reviewResources.TeacherReviewResourcesFragment
import com.ixrodor.signal.Signal

/**
 * Groups the View, Presenter and Model roles of the teacher home screen.
 */
interface TeacherHomeContract {

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString, MenuSetup.View {
        fun showLoading()
        fun showEmptyState()
        fun hideDialog()
        fun dismissPopup()
        fun refresh()
        fun hasPendingAssignments(): Boolean
        fun getSubjectName(): String?
        fun isTeacherVerified(): Boolean
        /**
         * LinkedHashMap keeps insertion order, so callers can rely on classrooms coming back in
         * the order they were added.
         */
        fun getClassroomMap(): LinkedHashMap<String, String?>
        fun buildResourceSignal(moduleResourceList: ArrayList<ResourceChipItem>): Signal<Any?>
        /**
         * Ordered map from home item key to its signal. The iteration order is the order the items
         * were put in.
         */
        fun getHomeItems(): LinkedHashMap<String, Signal<Any?>>
        fun getAssignmentSignal(): Signal<Assignment?>
        fun scrollToTop()
        fun updateCounts(counts: Map<String, Any>)
        fun selectTab(position: Int)
        fun openNotifications()
        fun clearSelection()
        fun reloadHome()
        fun getUpdateSignal(): Signal<Boolean>
        fun hideProgress()
        fun openCalendar()
        fun getResourceClickListeners(): TeacherReviewResourcesFragment.OnClickListeners
        fun showToast(message: String)
        fun onNetworkRetry()
        fun showSnackbar()
        fun setPresenter(presenter: Presenter)
        fun showMessage(message: String?)
    }

    /**
     * Adds no members of its own beyond the lifecycle and menu setup callbacks.
     */
    interface Presenter : LifeCycle, MenuSetup.Presenter
    /**
     * Marker interface with no required members.
     */
    interface Model

}
