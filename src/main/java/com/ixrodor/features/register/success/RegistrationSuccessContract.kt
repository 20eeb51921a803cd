package com.ixrodor.features.register.success

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.signal.Signal

/**
 * Pairs the view and presenter contracts for the registration success screen.
 */
interface RegistrationSuccessContract {

    /**
     * Implementations must also provide the inherited click, network and dialog members, such as
     * getClickParams, isNetworkConnected and showErrorMessage.
     */
    interface View : Listener.Click,
        NetworkConnection,
        Dialog.NetworkError,
        Dialog.Status.Error {


        /**
         * Saves the retrieved device token.
         *
         * @param token The device token to save.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun saveDeviceToken(token: String)

        /**
         * Updates the loading view.
         *
         * @param isLoading loading flag
         */
        fun setLoading(isLoading: Boolean)
        
        /**
         * Retrieves the device token.
         *
         * @return The device token.
         */
            fun getDeviceToken(): String

        /**
         * Shows an error dialog indicating that the device token is not received.
         */
        fun showTokenError()

        /**
         * Saves the user's role.
         *
         * @param role The user's role to save.
         */
        fun saveRole(role: String)

        /**
         * Saves the user's email.
         *
         * @param email The user's email to save.
         */
        fun saveEmail(email: String)

        /**
         * receive device token
         *
         * @param onDeviceTokenReceived deviceToken to save
         */
        fun receiveDeviceToken(onDeviceTokenReceived: (String?) -> Unit)

        fun navigateToLogin()

        fun showPopup(popupDetail: Map<String, Boolean>)

        fun navigateToParentDashboard()

        fun navigateToStudentDashboard(classDetail: ClassDetailPojo?)
        /**
         * Null when the screen was started without the expected bundle map.
         */
        fun getIntentMap(): HashMap<String,Any?>?

        /**
         * saves the retrieved token
         *
         * @param token saved token now
         */
        fun saveToken(token: String?)

        /**
         * setting the email text to email fed to the view
         *
         * @param email the email received to display
         */
        fun setEmailText(email: String?)

        /**
         * Saves the enabled features.
         * @param features the features to save
         */
        fun saveFeatures(features: String)
    }

    /**
     * Exposes only lifecycle callbacks; the activity drives it by calling onCreate.
     */
    interface Presenter : LifeCycle
}
