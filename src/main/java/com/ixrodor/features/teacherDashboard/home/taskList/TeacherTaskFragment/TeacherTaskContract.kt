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
     * One task tab. Besides drawing, the view gives the presenter its texts, its active state and
     * click signals to connect.
     */
    interface View: Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        fun isActive(): Boolean
        fun getEmptyMessage(): String
        fun getTitleText(): String
        fun setSwipeEnabled(enable: Boolean)
        fun getRefreshSignal(): Signal
        fun getAssignmentSignal(): Signal
        /**
         * Both signal builders accept a null list.
         */
        fun createAssignmentSignal(model: List<Assignment>?): Signal
        fun openAssignment(model: Assignment)
        fun createSessionSignal(model: List<Session>?): Signal
        fun openSession(model: Session)
        fun setRefreshing(isRefreshing: Boolean)
        fun showError()
        fun hideError()
        fun showLoading()
        fun hideLoading()
        fun setEmptyState(isActive: Boolean)
        fun hideEmptyState()
        fun setButtonEnabled(isActive: Boolean)
        fun showMessage(message: String?)
        fun lockSwipeAndSelectTab()
    }

    interface Presenter: LifeCycle {
        fun start()
        fun onRefresh(showLoading: Boolean)
        fun onRetry()
    }

    /**
     * Has no members. TeacherTaskModel declares its fetch calls outside this contract.
     */
    interface Model
}
