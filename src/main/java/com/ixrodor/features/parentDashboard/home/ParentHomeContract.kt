package com.ixrodor.features.parentDashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildClickListeners
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.signal.Signal

interface ParentHomeContract {

    interface Presenter : LifeCycle, MenuSetup.Presenter

    interface View : MenuSetup.View, Listener.Click, NetworkConnection, InitialString,
            Dialog.NetworkError, Dialog.Status.Success, Dialog.Status.Error {

        /**
         * Keys are nullable pairs of strings, and insertion order is kept.
         */
        fun getFilterMap(): LinkedHashMap<Pair<String, String>?, String>
        fun showData(data: MutableMap<String, String?>)
        /**
         * start is the position to render items from. The returned signal carries events from the
         * shown list.
         */
        fun showChildrenList(start: Int, items: MutableList<*>): Signal<*>
        fun showAnnouncements(announcements: ArrayList<*>): Signal<*>
        fun showChildAt(index: Int)
        fun getChildName() : String
        fun getChildId() : String
        fun setRefreshing(enable: Boolean)
        fun setVisibility(visible: Boolean)
        fun showLoader()
        fun hideProgress()
        fun refreshScreen()
        fun getActionSignal(): Signal<*>
        fun getClickListeners(): SelectAddChildClickListeners
        fun showEmptyState()
        fun hideEmptyState()
        /**
         * Lets callers check that a child is chosen before reading getChildName or getChildId.
         */
        fun isChildSelected(): Boolean
        fun onChildLinkedSignal(linkChildData: LinkChildSuccessPojo): Signal<*>
        fun showSwitchAccount()
        fun showTitle(title: String)
        fun getChildSignal() : Signal<*>
        fun getStatusSignal() : Signal<*>
        fun showRetry()
        fun hideRetry()
        fun setPresenter(presenter: Presenter)
        fun showMessage(title: String, message: String)
        fun hideDialog()
        fun showToast(message: String)
    }

    /**
     * Marker type with no members; ParentHomeModel supplies the calls.
     */
    interface Model
}
