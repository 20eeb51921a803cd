package com.ixrodor.features.register

import com.ixrodor.base.listener.Captcha
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

/**
 * Groups the Model, View and Presenter roles of the registration screen.
 */
interface RegisterContract {

    /**
     * Marker interface with no members; RegisterModel declares its calls itself.
     */
    interface Model

    /**
     * Besides its own methods, the view takes on shared behaviour for clicks, progress dialogs,
     * form validation, network errors, connectivity, captcha and initial strings.
     */
    interface View :
        Listener.Click,
        Dialog.ProgressDialog.Toggle,
        Form.Validation,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        Captcha,
        InitialString {
        fun showMessage(message: String?)
        fun getEmail(): String
        fun getPassword(): String
        fun getPhone(): String
        fun getCountryCode(): String
        fun setEmail(email: String)
        fun setPassword(password: String)
        fun setPhone(phone: String)
        fun setTermsAccepted(isChecked: Boolean)
        fun showCountryPicker()
        fun setPresenter(registerPresenter: RegisterPresenter)
        fun setButtonEnabled(isEnable: Boolean)
        fun goBack()
        fun setOnSelectListener(onSelect: (Any?) -> Unit)
        fun getSignalForStep(stepNo: Int): Signal
        fun createSignal(initialString: ArrayList<*>): Signal
        fun getRegisterSignal(): Signal
        fun createSourcesSignal(initialString: List<*>): Signal
        fun bindSignal(signal: Signal)
        fun observeSignal(signal: Signal)
        fun clearErrors()
        fun showSuccessScreen()
        fun clearFields()
        fun resetForm()
        fun showDialog()
        fun hideDialog()
        fun setLoading(isLoading: Boolean)
        fun populateCountries(countries: Map<String, String>)
        fun setFormValues(values: HashMap<String, Any?>)
        fun navigateToLogin()
        fun onSubmit()
        fun hideKeyboard()
        fun showError(errorMessage: String)
        fun showEmailError(errorMessage: String)
        fun enableSubmit()
        fun disableSubmit()
    }

    /**
     * Declares no methods of its own; a presenter is defined by lifecycle, validation-success and
     * captcha-verified callbacks.
     */
    interface Presenter :
        LifeCycle,
        Form.ValidationSuccess,
        Captcha.Verified

}
