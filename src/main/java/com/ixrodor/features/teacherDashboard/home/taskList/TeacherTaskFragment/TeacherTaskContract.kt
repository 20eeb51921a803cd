/*
 * Defines the contract between a teacher task screen's view and presenter. The view hands out
 * event signals and show or hide toggles for loading, refresh, error and empty states. The
 * presenter offers two load entry points and a refresh that takes a showLoading flag.
 */
package com.ixrodor.features.teacherDashboard.home.taskList.TeacherTaskFragment

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Assignment
import com.ixrodor.features.teacherDashboard.home.taskList.helper.Session
import com.ixrodor.signal.Signal

interface TeacherTaskContract {
    /**
     * Besides its own members, the view takes on network error dialog, status error, network
     * connection, click and initial string roles from the listed interfaces.
     */
    interface View: Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        fun isActive(): Boolean
        val emptyMessage: String
        fun getTitleText(): String?
        fun setSwipeEnabled(enable: Boolean)
        fun getRefreshSignal(): Signal<Any>
        val assignmentSignal: Signal<String>
        fun createAssignmentSignal(model: List<Session>): Signal<Any>
        fun openAssignment(model: Assignment)
        fun createSessionSignal(model: List<Assignment>): Signal<Any>
        fun openSession(model: Session)
        fun setRefreshing(isRefreshing: Boolean)
        fun hideRefresh()
        fun hideError()
        fun showLoading()
        fun hideLoading()
        fun setEmptyState(isActive: Boolean)
        fun hideEmptyState()
        fun setButtonEnabled(isActive: Boolean)
        fun showMessage(message: String)
        fun lockSwipeAndSelectTab()
        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter: LifeCycle {
        fun loadInClassTeacherTaskList()
        fun onRefresh(showLoading: Boolean)
        fun loadTeacherTaskList()
    }

    /**
     * A marker interface with no members, which TeacherTaskModel implements.
     */
    interface Model
}
