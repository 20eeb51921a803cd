/*
 * Declares the contract between the home screen's view, presenter and model. View sets out what a
 * presenter can ask of the screen: loaders, dialogs, menus, counts and navigation. Many of its
 * methods return a Signal, or a string-keyed map of them, that the caller subscribes to for
 * clicks, loading, refresh, network and socialise events. Presenter and Model add no members, and
 * HomeModel implements Model.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.signal.Signal

interface HomeContract {

    interface View : Listener.Click, Dialog.NetworkError, NetworkConnection,
        Dialog.Status.Error, Dialog.Status.Success, Dialog.ProgressDialog.Toggle,
        InitialString {

        /**
         * Redeclared from Listener.Click with the same return type; each entry pairs a string key
         * with the Signal fired for it.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun setPresenter(presenter: Presenter)

        fun showLoader()

        fun stopRefreshing()

        fun getHomeMap(refresh: Boolean): Map<String, List<String?>>

        fun getSubjectSignal(subjectList: ArrayList<HomeCardPojo>): Signal<Any>

        fun getAnswerClickListener(): HashMap<String, Signal<Any>>

        fun clearCache()

        fun reloadPage()

        fun showEmptyState()

        fun getLoadingSignal(): Signal<Boolean>

        fun getRefreshSignal(): Signal<Any>

        fun getAnswerVisibilitySignal(visible: Boolean): Signal<Boolean>

        fun openSubjects()

        fun showNetworkError2()

        fun setRefreshing(isRefreshing: Boolean)

        fun getNetworkSignal(): Signal<Boolean>

        fun getSocialiseSignal(): Signal<Boolean>

        fun showMessage(title: String, message: String, dismiss: Boolean)

        fun isMenuOpen(): Boolean

        fun getCounts(): HashMap<String, Signal<Any>>

        fun updateCounts(countHashMap: Map<String, Boolean>)

        fun getAvatarUrl(): String

        fun getUserName(): String

        fun hasPermission(): Boolean

        fun showContent()

        fun hideContent()

        fun showToast(message: String?)

        fun showTutorial()

        fun getSocialiseClickListener(): HashMap<String, Signal<Any>>

        fun hideMenu2()

        fun selectTab(id: Int)

        fun dismissDialog()

        fun getTestYourselfClickListener(): HashMap<String, Signal<Any>>

        fun showDialog()

        fun isSubscribed(): Boolean

        fun openSubject(subjectPojo: SubjectCardPojo)

        fun isEmailVerified(): Boolean

        fun onRetry()

        fun dismissFullScreen()

        fun openStore()

        fun openSubjectPage()

        fun openChat()

        fun setupMenu(): HashMap<String, Signal<Any>>

        fun showMenuItem(count: Int)

        fun setMenuVisible(visible: Boolean)

        /**
         * Unlike getNetworkSignal, which hands back a Signal<Boolean>, this takes the Boolean
         * handler directly as a callback.
         */
        fun subscribeToNetworkChange(action: (Boolean) -> Unit)

        fun dismissTestYourselfDialog()

        fun dismissSocialiseDialog()

        fun clearToolbarMenu()

        fun showErrorDialog(title: String, message: String)
    }

    /**
     * Adds no methods of its own, so a presenter's duties come only from LifeCycle,
     * MenuSetup.Presenter and IsB2C.
     */
    interface Presenter : LifeCycle, MenuSetup.Presenter, IsB2C
    interface Model
}
