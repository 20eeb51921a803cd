/*
 * Defines the contract between the registration view and its presenter. View aggregates shared
 * listener interfaces for clicks, progress and error dialogs, form validation, network state,
 * captcha and initial strings. It also adds the calls the presenter makes to read inputs, persist
 * session data, show or hide fields and navigate. Presenter only combines lifecycle,
 * validation-success and captcha-verified callbacks, and Model is an empty marker that
 * RegisterModel implements.
 */
package com.ixrodor.features.register

import com.ixrodor.base.listener.Captcha
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.features.register.helper.CountryPojo
import com.ixrodor.signal.Signal

interface RegisterContract {

    interface Model

    interface View :
        Listener.Click,
        Dialog.ProgressDialog.Toggle,
        Form.Validation,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        Captcha,
        InitialString {
        /**
         * Redeclared with concrete return types: a map from string keys to click signals, and a
         * single signal for UI validation.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        override fun setUiValidations(): Signal<Any?>
        fun saveRole(role: String)
        fun getEmail(): String
        fun saveFeatures(features: String)
        fun getDeviceToken(): String
        fun getRole(): String
        fun getClassCode(): String?
        fun saveToken(token: String?)
        fun navigateToClassCodeLogin(classCode: String?)
        fun setCountryRequiredError(isError: Boolean)
        fun facebookLogin()
        /**
         * Takes the concrete RegisterPresenter rather than the Presenter interface.
         */
        fun setPresenter(presenter: RegisterPresenter)
        fun configureLimitedRegistration(isParent: Boolean)
        fun navigateToDashboard()
        /**
         * Delivers the token through the callback rather than returning it, and the callback may
         * receive null.
         */
        fun receiveDeviceToken(onSelect: (String?) -> Unit)
        fun getSignalForStep(step: Int): Signal<Any?>
        /**
         * Populating countries and grades returns a signal instead of Unit, giving the caller a
         * stream to subscribe to.
         */
        fun populateCountries(result: List<CountryPojo>): Signal<Any?>
        fun getRoleSignal(): Signal<Int>
        fun populateGrades(grades: List<GradeItemPojo>): Signal<Int>
        fun validateParent(signal: Signal<Any?>)
        fun validateStudent(signal: Signal<Any?>)
        fun logout()
        fun setParentEmailLinks()
        fun showCountryLoading()
        fun showClassCodeAccepted()
        fun setRegisterTitle()
        fun hideGradeSpinner()
        fun toggleParentView(isParent: Boolean)
        fun saveHomepagePopup(map: Map<String, Boolean>)
        fun navigateToRegistrationSuccess(data: HashMap<String, Any?>)
        fun navigateToLogin()
        fun selectSecondRole()
        fun hidePasswordField()
        fun saveDeviceToken(token: String)
        fun setParentTitle()
        fun saveEmail(email: String)
        fun googleLogin()
    }

    interface Presenter :
        LifeCycle,
        Form.ValidationSuccess,
        Captcha.Verified

}
