/*
 * Drives the join-class screen. onCreate wires the join and not-a-student signals, and the join
 * handler checks for an eight-character code and a network before asking the view for a captcha.
 * onCaptchaVerified then sends the uppercased code with the captcha token through the model, on a
 * main-thread coroutine scope that onDestroy cancels.
 */
package com.ixrodor.features.joinClass

import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class JoinClassPresenter(private val view: JoinClassContract.View) : JoinClassContract.Presenter {
    init {
        view.setPresenter(this)
    }

    private val model = JoinClassModel()

    init {
        CompositeSignal()
    }

    /**
     * The Main dispatcher lets view calls run right after the suspend request returns. The
     * presenter owns this scope, so onDestroy must cancel it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate() {
        val signals = view.setClickListeners()
        signals["joinClass"]?.connect {
            val code = view.getOtp()
            // Only exactly eight characters pass. A seven-character code resets the OTP view and
            // shows the invalid-code message.
            if (code.isNotNullOrEmpty() && code.length == 8) {
                if (view.isNetworkAvailable()) {
                    view.verifyCaptcha()
                } else {
                    view.showNetworkError()
                }
            } else {
                view.resetOtpViewState()
                view.setErrorVisible(true)
                view.showCodeError(view.getStringById(R.string.pleaseEnterValidClassCode))
            }
        }
        signals["notAStudent"]?.connect {
            view.navigateToParentRegistration()
        }
        view.setOtpToUppercase()
        view.loadInitialString()
    }

    override fun onCaptchaVerified(token: String) {
        if (view.isNetworkAvailable()) {
            view.setLoading(true)
            scope.launch {
                // The code is uppercased for the request, but student registration receives it as
                // read from the view.
                when (val result = model.sendClassCode(token, view.getOtp().uppercase())) {
                    is Result.Success -> {
                        view.setLoading(false)
                        view.navigateToStudentRegistration(view.getOtp())
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(description = result.error.message)
                    }
                    else -> {}
                }
            }
        } else {
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
