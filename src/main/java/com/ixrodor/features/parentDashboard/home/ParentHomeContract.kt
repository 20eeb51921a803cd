/*
 * Declares the three roles of the parent home screen. The Presenter adds nothing beyond the
 * lifecycle and menu-setup hooks it inherits. The View combines click, network, string and dialog
 * behaviour with methods for the menu, child selection, announcements, refreshing and the empty
 * and retry states. The Model is an empty marker that ParentHomeModel implements. Several View
 * methods return Signal objects that a caller can subscribe to, while network changes reach the
 * caller through the Boolean callback given to subscribeToNetworkChange.
 */
package com.ixrodor.features.parentDashboard.home

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.MenuSetup
import com.ixrodor.features.dashboard.home.helper.HomeCardPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildClickListeners
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.signal.Signal

interface ParentHomeContract {

    interface Presenter : LifeCycle, MenuSetup.Presenter

    interface View : Listener.Click, NetworkConnection, InitialString,
            Dialog.NetworkError, Dialog.Status.Success, Dialog.Status.Error {

        fun hideMenu()
        fun showMenuItem(size: Int)
        fun setMenuVisible(visible: Boolean)
        fun setupMenu(): HashMap<String, Signal<Any>>
        fun subscribeToNetworkChange(menuClickSignal: (Boolean) -> Unit)
        /**
         * Keys name a card field; each list holds one entry per home card, in card order.
         */
        fun getFilterMap(): LinkedHashMap<String, List<String>>
        fun showData(map: Map<String, Boolean>)
        /**
         * index is the child shown as selected. The returned signal fires once the sheet's views
         * exist.
         */
        fun showChildrenList(index: Int, children: List<ChildDetailPojo>): Signal<Boolean>
        fun dismissSelectAddChildFragment()
        fun dismissSelectAddChildDialog()
        fun showAnnouncements(announcements: ArrayList<HomeCardPojo>): Signal<Any>
        fun showChildAt(index: Int)
        fun getChildName() : String
        /**
         * Returns the id as a String, the same type that ParentHomeModel.getParentAnnouncements
         * takes for its child user id.
         */
        fun getChildId() : String
        fun setRefreshing(refreshing: Boolean)
        fun setVisibility(boolean: Boolean)
        fun openClassroomDialog()
        fun refreshScreen()
        fun getActionSignal(): Signal<Any>
        fun getClickListeners(): SelectAddChildClickListeners
        fun showEmptyState()
        fun hideEmptyState()
        fun isChildSelected(): Boolean
        fun onChildLinkedSignal(linkChildSuccessPojo: LinkChildSuccessPojo): Signal<Boolean>
        fun showTitle(childName: String?)
        fun getChildSignal() : Signal<Any?>
        fun getStatusSignal() : Signal<Any?>
        fun showRetry()
        fun hideRetry()
        /**
         * Links the view back to its presenter; any implementation of LifeCycle and
         * MenuSetup.Presenter fits, because the Presenter declared above adds no members of its
         * own.
         */
        fun setPresenter(presenter: Presenter)
        fun showMessage(childName: String?, verificationMessage: String?)
        fun setSchoolLogo(logoUrl: String?)
        fun hideDialog()
    }

    interface Model
}
