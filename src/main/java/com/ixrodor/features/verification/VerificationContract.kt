/*
 * Defines the verification screen's contract: an empty Model, a Presenter made of LifeCycle and
 * Form.ValidationSuccess, and a View that combines shared click, dialog, network and
 * string-resource interfaces with this screen's own operations. VerificationActivity implements
 * the View and hands itself to VerificationPresenter.
 */
package com.ixrodor.features.verification

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.login.helper.ClassDetailPojo
import com.ixrodor.signal.Signal

interface VerificationContract {

    interface Model

    interface Presenter: LifeCycle, Form.ValidationSuccess

    interface View: Listener.Click, Dialog.ProgressDialog.MultiToggle,
        Dialog.NetworkError, Dialog.Status.Success, Dialog.Status.Error,
        NetworkConnection, Resource.StringResource {
        /**
         * Returns click signals keyed by action name.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        /**
         * Returns the serialized map from the launching intent, or null when the intent carries
         * none.
         */
        fun getIntentParams(): HashMap<String, Any>?
        fun saveEmail(email:String?)
        fun saveRole(roleName:String)
        fun saveToken(token:String?)
        fun getClassName():String?
        fun startTimer()
        fun cancelTimer()
        fun setErrorVisible(visible: Boolean)
        fun setErrorMessage(message: String?)
        fun showOtpResentMessage()
        /**
         * Each emission pairs the remaining milliseconds with a flag that is true only when the
         * countdown finishes.
         */
        fun observeTimer():Signal<Pair<Long,Boolean>>
        fun observeOtpChanges(): Signal<String?>
        fun getOtp():String
        fun setDescriptionText(text:String?)
        fun setResendEnabled(enabled: Boolean)
        fun resetOtpViewStates()
        fun navigateToTeacherDashboard()
        fun navigateToParentDashboard()
        /**
         * Both arguments default to null, so callers may navigate without class or role data.
         */
        fun navigateToStudentDashboard(classDetailPojo:ClassDetailPojo? = null,role:String? = null)

        fun navigateToLogin()
        fun setPresenter(presenter: VerificationPresenter)
        fun setResendText(str:String)
    }
}
