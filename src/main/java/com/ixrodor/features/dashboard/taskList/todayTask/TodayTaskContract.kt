/*
 * Declares the contract between the task screen's view and its presenter. The presenter starts
 * loading through loadSessions and loadInClassSessions. The view exposes signals, paging values
 * and text for the presenter to read, and its submit methods return a Signal the presenter can
 * observe once the list is applied. Model is an empty marker that TodayTaskModel implements.
 */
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

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, Listener.Click,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun showToast(message: String)
        fun setLoading(status: Boolean)
        fun setRefreshing(status: Boolean)
        fun configureForLiteChild()
        fun hideProgress()
        fun showAssignmentDetails(details: TaskAssignmentPojo)
        fun showSessionDetails(details: TaskSessionPojo)
        val assignmentsSignal: Signal<Boolean>
        val sessionsSignal: Signal<String>
        /**
         * The view owns the current page number, and the presenter can only read it.
         */
        val pageNumber: Int
        fun onRetry()
        fun submitAssignments(assignments: List<TaskAssignmentPojo>): Signal<Any>
        /**
         * Unlike submitAssignments, this also takes showSubject, so callers must say whether the
         * rows show their subject.
         */
        fun submitSessions(lectureList: List<TaskSessionPojo>, showSubject: Boolean): Signal<Any>
        fun configureForLiteStudent()
        fun refreshList()
        /**
         * The presenter can read this to decide whether to ask for another page; it cannot set it.
         */
        val hasMoreItems: Boolean
        fun setEmptyVisible(visible: Boolean)
        /**
         * Overrides the Listener.Click hook with a map from string keys to one Signal per
         * clickable control.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        val titleText: String
        val emptyMessage: String
        fun setSwipeEnabled(status: Boolean)
        fun showEmptyState()
        fun dismissDialog()
    }

    interface Presenter : LifeCycle {
        /**
         * silent is nullable: only an explicit false shows the loader.
         */
        fun loadSessions(
            silent: Boolean?,
            needRefresh: Boolean
        )

        /**
         * Takes the same two flags as loadSessions, so the same silent rule applies to the loader.
         */
        fun loadInClassSessions(
            silent: Boolean?,
            needRefresh: Boolean
        )
    }

    interface Model
}
