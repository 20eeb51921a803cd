package com.ixrodor.features.dashboard.taskList.todayTask

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPojo
import com.ixrodor.signal.Signal

interface TodayTaskContract {

    /**
     * One View type combines the dialog, network, click and initial-string listener contracts, so
     * an implementation must cover all of them.
     */
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun showToast(message: String)
        fun setLoading(status: Boolean)
        fun setRefreshing(status: Boolean)
        fun showRetryView()
        fun hideProgress()
        fun showAssignmentDetails(details: TaskAssignmentPojo)
        fun showSessionDetails(details: TaskSessionPojo)
        val assignmentsSignal: Signal<*>
        val sessionsSignal: Signal<*>
        val pageNumber: Int
        fun onRetry()
        fun submitAssignments(list: List<TaskAssignmentPojo>): Signal<*>
        /**
         * Unlike submitAssignments, this also takes isTrimMemoryCaller, so callers must say
         * whether the submit comes from a trim-memory path.
         */
        fun submitSessions(list: List<TaskSessionPojo>, isTrimMemoryCaller: Boolean): Signal<*>
        fun clearList()
        fun refreshList()
        fun hasMoreItems(): Boolean
        fun setEmptyVisible(visibility: Boolean)
        val titleText: String
        val emptyMessage: String
        fun setSwipeEnabled(status: Boolean)
        fun showEmptyState()
        fun dismissDialog()
    }

    interface Presenter : LifeCycle {
        /**
         * clearIfNeeded is nullable and defaults to null, distinct from false. showLoader defaults
         * to true, so callers must pass false explicitly to skip the loader.
         */
        fun loadTasks(
            clearIfNeeded: Boolean? = null,
            showLoader: Boolean = true
        )

        fun loadUpcomingSession(
            clearIfNeeded: Boolean? = null,
            showLoader: Boolean = true
        )
    }

    interface Model
}
