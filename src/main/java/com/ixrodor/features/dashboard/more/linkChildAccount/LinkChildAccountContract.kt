/*
 * Defines the contract for the link-child-account screen, split into View, Presenter and Model.
 * Beyond dialogs, the View toggles the empty state and adjusts the parent's bottom navigation.
 * Several show methods return a Signal, so a caller can react to the user's answer from that
 * dialog or list. Presenter only adds LifeCycle, and Model declares no members.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

interface LinkChildAccountContract {
    interface View: Dialog.Status.Error, Dialog.Status.Success, Dialog.NetworkError,
        NetworkConnection, Listener.Click, InitialString {

        fun setPresenter(presenter: Presenter)
        fun navigateBack()
        fun setEmptyStateVisible(visible: Boolean)

        fun hideBottomNav()

        fun restoreParentNavBar()
        fun refreshParentActivity()

        fun saveSelectedChild(child: String?)

        fun dismissLinkChildDialog()
        fun showAddChildDialog(): Signal<Any?>
        fun showLinkChildSuccessDialog(linkChildSuccessPojo: LinkChildSuccessPojo): Signal<Boolean>

        /**
         * Binds the given children (null tolerated) and returns a Signal for taps on an entry.
         */
        fun showLinkedAccounts(children: List<ChildDetailPojo>?): Signal<Any>

        /**
         * dismissRemoveDialog and setRemoveDialogLoading act on the dialog this call creates, so
         * they come after it.
         */
        fun showRemoveChildDialog(child: ChildDetailPojo): Signal<Any>
        fun dismissRemoveDialog()
        fun setRemoveDialogLoading(loading: Boolean)
    }

    interface Presenter: LifeCycle
    interface Model
}
