/*
 * Runs the code verification screen. onCreate reads the intent extras, connects the view's timer,
 * input and click signals, and sends verify and resend requests through the model on a main-thread
 * coroutine scope. A successful verification saves the token, then passes the response to
 * setupAfterLoginData, whose callback saves role and email and picks a dashboard by role. Each
 * connected signal goes into one CompositeSignal, so onDestroy can disable them all after
 * cancelling pending coroutines. extras and loginData are filled only in onCreate, so the handlers
 * depend on it having run first.
 */
package com.ixrodor.features.verification

import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.fillPlaceholders
import com.ixrodor.utils.isNotNullOrEmpty
import com.ixrodor.utils.joinNewClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VerificationPresenter(private val view: VerificationContract.View) : VerificationContract.Presenter, AfterLoginDelegate() {

    private var extras: HashMap<String, Any>? = null
    private var loginData: LoginPojo? = null
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private val classCode: String?
    private val model: VerificationModel
    private val signals: CompositeSignal

    /**
     * The class code is read once, at construction, and is reused later only when a student
     * finishes verifying.
     */
    init {
        classCode = view.getClassName()
        view.setPresenter(this)
        model = VerificationModel()
        signals = CompositeSignal()
    }

    override fun onCreate() {
        extras = view.getIntentParams()

        // If the "data" extra is missing, loginData stays null and both requests send an empty
        // userId.
        loginData = extras?.get("data") as LoginPojo?

        // The timer emits the remaining milliseconds and whether the countdown has finished
        signals.signals.add(view.observeTimer().apply { connect {
            // The payload is untyped, so both parts of the pair are cast before use.
            val (millis, isFinished) = it as Pair<*, *>
            val text =
                if (isFinished as Boolean) {
                    view.cancelTimer()
                    view.setResendEnabled(true)
                    view.getStringById(R.string.resend_code)
                } else {
                    // Integer division drops the fraction, so 45300 remaining milliseconds shows
                    // as "45s".
                    view.getStringById(R.string.resend_code_template).fillPlaceholders(
                        arrayListOf("${(millis as Long / 1000)}s")
                    )
                }
            view.setResendText(text)
        } })

        signals.signals.add(view.observeOtpChanges().apply { connect {
            view.setErrorVisible(false)
        } })

        // Each action's signal is looked up by key, and a key the view doesn't return is simply
        // never wired.
        val clickParams = view.setClickListeners()

        clickParams["verifyOtp"]?.apply { connect {
            val otp = view.getOtp()
            if (otp.isNotNullOrEmpty()) {
                // The OTP goes to the model together with the user id, for example userId "u1" and
                // otp "123456".
                val params = hashMapOf<String, Any>("userId" to (loginData?.userId
                    ?: ""), "otp" to otp)
                if (view.isNetworkAvailable()) {
                    scope.launch {
                        // Setting the toggle to true marks verification busy while the request
                        // runs; each failure path sets it back to false.
                        view.setToggles("verifyOtp", true)
                        val result = model.verifyOTP(params)
                        if (result is Result.Success) {
                            view.setToggles("resend", false)
                            view.saveToken(result.data.accessToken ?: "")
                            // Role-based navigation happens only through this callback, after the
                            // delegate has handled the response.
                            setupAfterLoginData(result.data, object : VerificationResult {
                                override fun onSuccess(role: String, features: String) {
                                    view.saveRole(role)
                                    val email = extras?.get("email")?.toString() ?: ""
                                    view.saveEmail(email)
                                    // A role other than these three saves its data but navigates
                                    // nowhere.
                                    when (role) {
                                        "Teacher" -> view.navigateToTeacherDashboard()
                                        "Student" -> {
                                            if (classCode.isNotNullOrEmpty()) {
                                                // joinNewClass gets the uppercased code, a
                                                // network-error callback, two navigation callbacks,
                                                // the scope and the current connectivity flag.
                                                val code = classCode!!.uppercase()
                                                joinNewClass(code,
                                                    { view.showNetworkError() },
                                                    { view.navigateToStudentDashboard(it) },
                                                    { view.navigateToStudentDashboard(role = it) }, scope, view.isNetworkAvailable())
                                            } else view.navigateToStudentDashboard()
                                        }
                                        "Parent" -> view.navigateToParentDashboard()
                                    }
                                }

                                override fun onError(message: String?) {
                                    // Clearing the token keeps a failed post-login setup from
                                    // leaving the new token saved.
                                    view.saveToken("")
                                    view.setToggles("verifyOtp", false)
                                }
                            })
                        } else if (result is Result.Error) {
                            view.setToggles("verifyOtp", false)
                            view.setErrorVisible(true)
                            view.setErrorMessage(result.error.message)
                        }
                    }
                } else view.showNetworkError()
            } else {
                // An empty code sends no request; the input is reset and an inline error is shown
                // instead.
                view.resetOtpViewStates()
                view.setErrorVisible(true)
                view.setErrorMessage("Code must not be empty. Please type the code sent to your email")
            }
        } }?.let { signals.signals.add(it) }

        clickParams["resend"]?.apply { connect {
            // A resend needs the encrypted code and user id from the login data, each defaulting
            // to an empty string.
            val params = hashMapOf<String, Any>("encryptedCode" to (loginData?.encryptedCode
                ?: ""), "userId" to (loginData?.userId ?: ""))
            if (view.isNetworkAvailable()) {
                scope.launch {
                    view.setToggles("resend", true)
                    val result = model.resendOTP(params)
                    if (result is Result.Success) {
                        view.setToggles("resend", false)
                        // After a successful resend, the button stays disabled until the timer
                        // reports that it has finished.
                        view.startTimer()
                        view.setResendEnabled(false)
                        view.showOtpResentMessage()
                    } else if (result is Result.Error) {
                        view.setToggles("resend", false)
                        view.showErrorMessage(description = result.error.message)
                    }
                }
            } else view.showNetworkError()
        } }?.let { signals.signals.add(it) }

        clickParams["loginWithAnotherAccount"]?.apply { connect {
            view.navigateToLogin()
        } }?.let { signals.signals.add(it) }

        // The email from the extras fills the description template, and it is empty when the extra
        // is missing.
        view.setDescriptionText(
            view.getStringById(R.string.verification_email_message_template).fillPlaceholders(
                arrayListOf(extras?.get("email")?.toString() ?: "")
            )
        )
    }

    override fun onDestroy() {
        // Cancelling the scope first stops pending requests from reaching the view before the
        // signals are disconnected.
        scope.cancel()
        signals.disableAll()
    }
}
