/*
 * Contract for the link-guardian screen in a view–presenter–model split. The View renders the
 * guardian list, the user code and the loading state, and the Presenter, which follows the
 * lifecycle, is told to remove a guardian by its integer id. The Model's suspend calls wrap each
 * result in Result, so they must run in a coroutine and the caller handles both outcomes.
 */
package com.ixrodor.features.dashboard.more.linkGuardian

import com.ixrodor.api.Result
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.signal.Signal

interface LinkGuardianContract {
    interface View :
        Listener.Click,
        Dialog.Status.Error,
        Dialog.Status.Success,
        Dialog.NetworkError,
        InitialString,
        NetworkConnection {
        /**
         * Maps string keys to the signals the view exposes for clicks.
         */
        override fun setClickListeners(): HashMap<String, Signal<*>>
        fun setPresenter(presenter: Presenter)

        /**
         * Shows the list and returns a signal of the guardian whose remove button is tapped.
         */
        fun showLinkedAccounts(linkedAccounts: MutableList<ChildParentsPojo>): Signal<Any>

        fun showRemoveDialog(childParentsPojo: ChildParentsPojo)

        fun setLoading(isLoading: Boolean)

        fun setUserCode(code: String)

        /**
         * Takes no argument, so the view itself holds whether the code is shown or hidden.
         */
        fun toggleUserCodeVisibility()

        fun copyUserCode()

        fun navigateBack()
    }

    interface Presenter : LifeCycle {
        fun removeParent(parentId: Int)
    }

    interface Model {
        suspend fun getChildParent(): Result<List<ChildParentsPojo>>
        suspend fun getUserCode(): Result<String>
        /**
         * Takes the same integer id that removeParent receives.
         */
        suspend fun removeGuardian(guardianId: Int): Result<Any>
    }
}
