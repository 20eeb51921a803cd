/*
 * Declares the contract between the classroom screen's view and its presenter. The presenter side
 * adds only tab selection to the lifecycle and menu setup it inherits. The view side gives the
 * presenter state to read, such as class and subject ids, page and sort position, saved bundles,
 * and edit, refresh and connection flags. It also offers commands for rendering lists, tabs,
 * pagers, dialogs and messages. User actions reach the presenter as Signal objects, some held in
 * string-keyed maps and some exposed as single members.
 */
package com.ixrodor.features.dashboard.classroom

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle2
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSettingPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.features.userNotification.helper.UserNotificationDetailPojo
import com.ixrodor.services.PushNotificationService.RemoveNotification
import com.ixrodor.signal.Signal

interface ClassroomContract {
    /**
     * Has no members, so nothing in this contract loads data through a model.
     */
    interface Model {}

    /**
     * setClassroomTab is the only member added beyond LifeCycle2 and MenuSetup.Presenter.
     */
    interface Presenter : LifeCycle2, MenuSetup.Presenter {
        fun setClassroomTab(tab: Int)
    }

    interface View : NetworkConnection, Dialog.NetworkError, Dialog.Status.Error,
        Listener.Click, InitialString, RemoveNotification, MenuSetup.View {
        fun setPresenter(presenter: Presenter)
        /**
         * Marked override because a supertype declares it; here the return is fixed as a map of
         * name to click signal.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        /**
         * Each menu item name maps to a Boolean signal.
         */
        override val menuItems: HashMap<String, Signal<Boolean>>
        fun finishScreen()
        fun removeItem(position: Int)
        fun setGridColumns(position: Int)
        fun setScrollPosition(position: Int)
        val currentPage: Int
        /**
         * Nullable, so a screen with no saved state gives null.
         */
        val savedState: Bundle?
        fun showProgressDialog()
        val classId: Int
        fun getRoleState(): String
        fun selectItem(position: Int)
        val notificationDetail: UserNotificationDetailPojo?
        fun reloadClassroom()
        fun hasPermission(): Boolean
        val subjectId: Int
        val getIsRefreshing: Boolean
        /**
         * A second nullable Bundle, separate from savedState.
         */
        val saveState: Bundle?
        fun setSubjects(classroomSubjects: List<ClassroomSubjectPojo>)
        fun setSettings(classroomSettingPojo: ClassroomSettingPojo)
        fun showSnackbar()
        fun showToast()
        val subjectPosition: Int
        fun setTabCount(count: Int)
        fun setViewPagerItem(position: Int)
        /**
         * The given function is passed along with the result rather than being called by the caller.
         */
        fun showClassDetail(classDetailPojo: ClassDetailPojo, function: () -> Unit)
        fun setStudentPagerAdapter(isLoadMore: Boolean)
        val isEditMode: Boolean
        fun setFabVisible(fabVisible: Boolean)
        fun setTabPosition(position: Int)
        /**
         * Separate from getIsRefreshing; both are plain Boolean reads.
         */
        val isRefreshing: Boolean
        fun showMessage(url: String)
        fun showError(url: String)
        fun getSavedData(): HashMap<String, Any>
        fun getSortOrder(): Int
        fun setPageIndex(position: Int)
        /**
         * The listener receives the class code entered.
         */
        fun setOnItemSelected(function: (String) -> Unit)
        fun setRefreshing(isRefreshing: Boolean)
        fun setTitle(title: String)
        fun hideProgress()
        /**
         * Values here are nullable, unlike the assignment and activity maps, so a lookup can give
         * null for a missing key or for a stored null.
         */
        val performanceClickListener: HashMap<String, Signal<*>?>
        val assignmentClickListener: HashMap<String, Signal<*>>
        val activityClickListener: HashMap<String, Signal<*>>
        /**
         * Both bind a spinner to its items and give the selected position.
         */
        fun createSubjectSignal(gridList: ArrayList<String>): Signal<Int>
        fun createSortSignal(gridList: ArrayList<String>): Signal<Int>
        fun showEmptyState()
        fun openSettings()
        fun openDownloadView()
        val isConnected: Boolean
        fun showClassrooms(classroomDetails: List<ClassroomDetailPojo>)
        val teacherAssignmentListener: HashMap<String, Signal<Any>>
        fun clearList()
        fun hideKeyboard()
        fun setSwipeEnabled(swipeEnabled: Boolean)
        fun setTeacherPagerAdapter()
        fun navigateBack()
        fun scrollToTop()

        /**
         * Each one is the Signal of one user action or class selection that the presenter connects
         * to or emits on.
         */
        fun getSignal(): Signal<ClassroomDetailPojo?>
        val showSignal: Signal<Boolean>
        /**
         * The property and the getSignal() function share a name; callers choose one by using or
         * leaving out parentheses.
         */
        val getSignal: Signal<ClassroomDetailPojo?>
        /**
         * A function rather than a property, like getSignal(), so each call may give a different
         * Signal.
         */
        fun deleteSignal(): Signal<ClassroomDetailPojo?>
        val backSignal: Signal<Any>
        val createSignal: Signal<Boolean>
        val searchSignal: Signal<Boolean>
        val clickSignal: Signal<Boolean>
    }
}
