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
     * Empty marker type; no model method is reachable through this interface, only through the
     * concrete class.
     */
    interface Model
    interface View : Listener.Click, Dialog.NetworkError,
        Dialog.Status.Error, Dialog.Status.Success, NetworkConnection, Resource.StringResource, InitialString {
        // ── Navigation ────────────────────────────────────────────────────────
        fun onBackPressed()

        fun hideKeyboard()

        /**
         * Links the view back to its presenter; the presenter gets its lifecycle callbacks through
         * LifeCycle.
         */
        fun setPresenter(presenter: Presenter)

        fun showToast(message: String)

        fun navigateBack()

        // ── List ──────────────────────────────────────────────────────────────
        fun setTeacherSessions(sessions: List<ClassroomSessionPojo?>): Any

        fun notifyDataChanged()

        fun clearSessions()

        fun clearList()

        fun isTeacher(): Boolean

        fun getSessionCount(): Int

        fun setSessionCount(count: Int)

        /**
         * Both ids are non-null Strings, so an implementation that has no value yet must still
         * return a string, not null.
         */
        fun getClassId(): String

        fun getRoomId(): String

        // ── State transitions ─────────────────────────────────────────────────
        fun showProgress()

        fun hideProgress()

        fun hideShimmer()

        fun setLoading(isLoading: Boolean)

        fun setLoadingMore(isLoadingMore: Boolean)

        fun setRefreshing(isRefreshing: Boolean)

        fun setSwipeEnabled(swipeEnabled: Boolean)

        // ── Visibility ────────────────────────────────────────────────────────
        fun setVisible(visible: Boolean)

        fun setFabVisible(visible: Boolean)

        fun setRecordingVisible(recordingVisible: Boolean)

        fun setSpinnerVisible(visible: Boolean)

        fun setButtonVisible(buttonVisible: Boolean)

        fun setEmptyVisible(emptyVisible: Boolean)

        fun setFilterApplied(filterApplied: Boolean)

        // ── Filters / search ──────────────────────────────────────────────────
        fun getFilterMap(): HashMap<*, *>

        fun getSearchText(): String

        fun setSearchQuery(query: String)

        fun resetFilters()

        fun refresh()

        // ── Signals ───────────────────────────────────────────────────────────
        fun getSessionSignal(startTime: Long, endTime: Long, filterPosition: Int): Signal<Any>

        fun getRefreshSignal(): Signal<Any>

        fun getOpenSignal(): Signal<Any>

        fun getDeleteSignal(): Signal<Any>

        // ── Session item actions ──────────────────────────────────────────────
        fun openSession(item: ClassroomSessionPojo?)

        fun openRecording()

        /**
         * The item is nullable, so implementations must handle null instead of assuming a session
         * was selected.
         */
        fun editSession(item: ClassroomSessionPojo?)

        /**
         * The item may be null here too, and status is a plain String with no allowed values fixed
         * by this contract.
         */
        fun updateSession(item: ClassroomSessionPojo?, status: String)

        // ── Dialogs ───────────────────────────────────────────────────────────
        fun showDeleteDialog()

        fun showRetry()

        fun showNoNetwork()

        fun showMessage(detail: String)

        fun showError(message: String)

        fun showInfo(message: String)

        fun showDetails(title: String, body: String)

        fun showSubtitle(detail: String)

        fun showClassroomDetail(data: ClassroomDetailPojo)

        fun dismissDialog()

        fun closeDialog()

        /**
         * Both getters return a non-null pojo, so an implementation must always produce an
         * instance.
         */
        fun getNotificationDetail(): UserNotificationDetailPojo

        fun getUserNotification(): UserNotificationDetailPojo
    }

    interface Presenter : LifeCycle {
        fun onRefresh()

        fun onQueryChanged(query: String)

        fun onItemSelected(id: String)
    }
}
