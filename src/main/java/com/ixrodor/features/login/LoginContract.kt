package com.ixrodor.features.login

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.signal.Signal

/**
 * Groups the login screen's View, Presenter and Model contracts so each side depends only on these
 * interfaces.
 */
interface LoginContract {

    /**
     * Empty marker interface; LoginModel implements it while keeping its API calls as its own
     * members.
     */
    interface Model

    interface View : Dialog.ProgressDialog.Toggle,
            Dialog.NetworkError,
            Dialog.Status.Error,
            Listener.Click,
            InitialString,
            NetworkConnection,
            Form.Validation {

        fun setPresenter(presenter: LoginPresenter)

        fun onBackPressed()

        fun showLoading()

        fun hideLoading()

        fun getClassCode(): String

        fun getEmail(): String

        fun getPassword(): String

        fun getToken(): String

        fun showEmailError(error: String)

        fun showPasswordError(error: String)

        fun showStatus(status: String)

        fun showMessage(message: String)

        fun showFormErrors(errors: Map<*, *>)

        fun showCredentials(email: String, password: String)

        fun resetForm()

        fun onLoginResult(callback: () -> Unit)

        fun navigateToHome()

        /**
         * Both arguments default to null, so callers may pass only the class detail, only the
         * message, or neither.
         */
        fun showClassDetails(classDetail: ClassDetailPojo? = null, message: String? = null)

        fun getUsername(): String

        fun getSignalForStep(index: Int): Signal

        fun getSignalHub(): Signal

        fun finishScreen()

        fun showSocialLogin()

        fun hideKeyboard()

        fun showRetry()

        fun setOnResultListener(listener: (Any?) -> Unit)

        fun showError(message: String)

        fun setEmail(email: String)

        fun clearErrors()

        fun openForgotPassword()

        fun openSignUp()

        fun navigateToParentHome()

        fun navigateToTeacherHome()

    }

    /**
     * Adds no members of its own; everything comes from LifeCycle and Form.ValidationSuccess.
     */
    interface Presenter : LifeCycle, Form.ValidationSuccess

}
