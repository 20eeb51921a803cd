package com.ixrodor.features.dashboard.more.account.deleteAccount

import com.ixrodor.signal.Signal
import android.os.Bundle
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener

/**
 * The fragment implements View and a presenter drives it; Model stays empty because this screen
 * loads no data.
 */
interface DeleteAccountContract {
    /**
     * setClickListeners and loadInitialString come from Listener.Click and InitialString, and the
     * presenter calls them in onCreate.
     */
    interface View : Listener.Click, InitialString {
        /**
         * Get role from preferences
         */
        fun getRole(): String

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        /**
         * Get page arguments bundle
         */
        fun getPageArguments(): Bundle?

        /**
         * Show user email on top message
         */
        fun showUserEmailMessage()

        /**
         * Show set password dialog
         */
        fun showSetPasswordDialog()

        /**
         * Show contact school message for non-B2C users and teachers
         */
        fun showContactSchoolMessage()

        /**
         * Dismiss fragment and go back
         */
        fun dismissAndGoBack()

        /**
         * Navigate to the delete confirm fragment
         */
        fun navigateToDeleteConfirm()
    }

    interface Presenter : LifeCycle, IsB2C

    interface Model
}
