/*
 * Declares the view, presenter and model roles of the teacher home screen. The view shows loading,
 * empty, error and menu states, and exposes user events as Signal objects, either directly or in
 * maps keyed by string names. setPresenter links a presenter to the view. Presenter only combines
 * lifecycle and menu-setup contracts, and Model declares nothing.
 */
package com.ixrodor.features.teacherDashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardItemPojo
import com.ixrodor.features.teacherDashboard.home.helper.pojos.TeacherHomeCardPojo
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface TeacherHomeContract {

    interface View : Listener.Click, Dialog.NetworkError, NetworkConnection, InitialString {
        fun showLoading()
        fun showEmptyState()
        fun hideDialog()
        fun dismissPopup(subjectId: String)
        fun getStudentPerformanceSignal(): Signal<Boolean>
        /**
         * Each entry maps a string key to the signal that fires when that control is used.
         */
        fun getStudentPerformanceClickListeners(): Map<String, Signal<*>>
        fun dismissStudentPerformance()
        fun refresh()
        fun hasPendingAssignments(): Boolean
        fun getSubjectName(): String?
        fun isTeacherVerified(): Boolean
        /**
         * LinkedHashMap keeps classrooms in insertion order.
         */
        fun getClassroomMap(): LinkedHashMap<String, MutableList<Any>>
        fun buildResourceSignal(list: ArrayList<TeacherHomeCardPojo>): Signal<TeacherHomeCardItemPojo>
        /**
         * Ordered map from home item key to its values. The iteration order is the order the items
         * were put in.
         */
        fun getHomeItems(): LinkedHashMap<String, MutableList<String>>
        /**
         * May return null, so callers must check before subscribing.
         */
        fun getAssignmentSignal(): Signal<Boolean>?
        fun scrollToTop()
        fun updateCounts(map: Map<String, Boolean>)
        fun selectTab(count: Int)
        fun openNotifications()
        fun clearSelection()
        fun reloadHome()
        fun getUpdateSignal(): Signal<Any>
        fun hideProgress()
        fun openCalendar()
        /**
         * Nullable, unlike the student performance listener map.
         */
        fun getResourceClickListeners(): Map<String, Signal<*>>?
        fun showToast(str: String)
        fun onNetworkRetry()
        fun showSnackbar()
        fun setPresenter(presenter: Presenter)
        fun showMessage(url: String?)
        /**
         * lottieUrl defaults to null, so callers can pass only a message.
         */
        fun showErrorMessage(message: String?, lottieUrl: String? = null)
        /**
         * Redeclared from an inherited listener interface with a HashMap of named click signals as
         * its return type.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setupMenu(): HashMap<String, Signal<Any>>
        fun hideMenu()
        fun showMenuItem(count: Int)
        fun setMenuVisible(isVisible: Boolean)
        fun subscribeToNetworkChange(body: (Boolean) -> Unit)
    }

    /**
     * Declares no members of its own beyond the two interfaces it extends.
     */
    interface Presenter : LifeCycle, MenuSetup.Presenter
    /**
     * Empty marker; TeacherHomeModel implements it.
     */
    interface Model

}
