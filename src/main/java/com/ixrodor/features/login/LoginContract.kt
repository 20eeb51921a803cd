/*
 * Declares the login screen's model-view-presenter contract: an empty Model marker, a View that
 * supplies form input, shows errors and dialogs and navigates, and a Presenter built only from
 * LifeCycle and Form.ValidationSuccess. The view receives its LoginPresenter through setPresenter,
 * and several view methods hand results back as Signal streams rather than plain values.
 */
package com.ixrodor.features.login

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.signal.Signal

interface LoginContract {

    interface Model

    interface View : Dialog.ProgressDialog.Toggle,
            Dialog.NetworkError,
            Dialog.Status.Error,
            Listener.Click,
            InitialString,
            NetworkConnection,
            Form.Validation {

        /**
         * Click streams are keyed by string, so a listener must subscribe under the same key the
         * view registers.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        /**
         * Validation arrives as a single Signal, and each emitted value is a whole map of field
         * results.
         */
        override fun setUiValidations(): Signal<HashMap<String, Any>>

        fun setPresenter(presenter: LoginPresenter)

        fun googleLogin()

        fun hideFeatureFromIndo()

        fun hideLoading()

        fun getClassCode(): String

        fun getEmail(): String

        fun getPassword(): String?

        fun getToken(): String?

        fun showEmailError(error: String)

        fun showPasswordError(error: String?)

        fun showStatus(status: String)

        fun showMessage(message: String)

        fun showFormErrors(errors: Map<String, Boolean>)

        fun showCredentials(email: String, password: String)

        fun resetForm()

        fun onLoginResult(params: HashMap<String, Any?>)

        fun navigateToHome()

        /**
         * Both arguments default to null, so callers may pass a class detail, a code, either or
         * neither.
         */
        fun navigateToStudentDashboard(pojo: ClassDetailPojo? = null, code: String? = null)

        fun getUsername(): String

        /**
         * The user's answer comes back later through the returned Signal instead of as a direct
         * Boolean.
         */
        fun showConfirmDialog(step: Int): Signal<Boolean>

        fun getSignalHub(): Signal<Boolean>

        fun finishScreen()

        fun showSocialLogin()

        fun hideKeyboard()

        fun navigateToSignUp()

        /**
         * The token, which may be null, is handed to the callback rather than returned.
         */
        fun receiveDeviceToken(function: (String?) -> Unit)

        fun showToast(token: String?)

        fun setTitle(email: String)

        fun facebookLogin()

        fun showProgressDialog()

        fun showSignUp()

        fun dismissDialog()

    }

    /**
     * Declares no members of its own beyond the inherited lifecycle and validation-success hooks.
     */
    interface Presenter : LifeCycle, Form.ValidationSuccess

}
