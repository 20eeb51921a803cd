/*
 * Groups the account screen's roles. The view exposes click signals, the user's role, navigation,
 * logout and error display. The presenter is built from lifecycle and B2C interfaces, and the
 * model interface has no members.
 */
package com.ixrodor.features.dashboard.more.account

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.IsB2C
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface AccountContract {

    interface View : Listener.Click, Dialog.Status.Error, Dialog.NetworkError,
        NetworkConnection, InitialString {
        /**
         * Keys name the clickable items; AccountFragment uses logout, changePassword, credit,
         * deleteAccount, twoFactor and back.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun getRole(): String
        fun navigateToChangePassword()
        fun navigateToDeleteAccount()
        fun navigateToCredit()
        fun setupTwoFactor()
        fun navigateToTwoFactor()
        fun hideCredit()
        fun logout()
        fun navigateBack()
        fun showLogoutError(message: String)
    }

    interface Presenter : LifeCycle, IsB2C

    interface Model
}
