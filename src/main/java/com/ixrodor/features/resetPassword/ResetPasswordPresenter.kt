/*
 * Drives the reset-password screen. onCreate reads the token from the view and, when a network is
 * available, checks it with the model. It then either reveals the form or shows an error and
 * finishes. The validated password from the view's signal is sent with the same token in a reset
 * request, and the result drives progress, success or error display. Both requests run as
 * coroutines in a scope built with job, and onDestroy cancels that job and disables the collected
 * signals, so onCreate must run first.
 */
package com.ixrodor.features.resetPassword

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.setPassword.helper.NewPasswordTokenPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResetPasswordPresenter(private val view: ResetPasswordContract.View) :
    ResetPasswordContract.Presenter {

    private val model = ResetPasswordModel()
    private val signals = CompositeSignal()
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)
    private var token: String = ""

    init {
        view.attachPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        view.setClickListeners()["resetPassword"]?.connect { view.validate() }
        token = view.getToken()
        if (view.isNetworkAvailable()) {
            scope.launch {
                // The token check sends an empty password alongside the token.
                when (val result = model.checkTokenValidation(NewPasswordTokenPojo("", token))) {
                    is Result.Success -> {
                        view.setFormVisibility()
                    }
                    is Result.Error -> {
                        val message = result.error.message
                        view.showErrorAndFinish(message)
                    }
                    else -> {}
                }
            }
        } else {
            view.showNetworkError()
        }

        val resetPasswordSignal = view.setUiValidations()
        resetPasswordSignal.connect {
            // A missing key gives the text "null" here, because toString is called on a nullable
            // value.
            val newPassword = it["password"].toString()
            if (view.isNetworkAvailable()) {
                view.showProgress(true)
                scope.launch {
                    when (val result = model.resetPassword(NewPasswordTokenPojo(newPassword, token))) {
                        is Result.Success -> {
                            view.showResetSuccess()
                        }
                        is Result.Error -> {
                            // The progress indicator is switched off only on this error path; on
                            // success it is left as it is.
                            view.showProgress(false)
                            val message = result.error.message
                            view.showErrorMessage(description = message)
                        }
                        else -> {}
                    }
                }
            } else {
                view.showNetworkError()
            }
        }

        // Stored so that onDestroy's disableAll reaches this connection.
        signals.signals.add(resetPasswordSignal)
    }

    override fun onDestroy() {
        // Cancels job, the one the scope was created with, before the signals are disabled.
        job.cancel()
        signals.disableAll()
    }
}
