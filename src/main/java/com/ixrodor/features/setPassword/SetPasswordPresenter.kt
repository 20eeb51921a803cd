/*
 * Drives the set-password screen. On create it wires the create-password button to form
 * validation, reads the token and the parent flag from the view, and requests a fresh token,
 * showing the form only if that succeeds. When validation emits, it sends the password with the
 * token to the student or parent sign-up call. It closes the screen on success or shows the error
 * otherwise. Coroutines run in one main-dispatcher scope that onDestroy cancels.
 */
package com.ixrodor.features.setPassword

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.setPassword.helper.NewPasswordTokenPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SetPasswordPresenter(private val view: SetPasswordContract.View) : SetPasswordContract.Presenter {
    private val model = SetPasswordModel()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())
    private val signals = CompositeSignal()
    /**
     * Stays empty until onCreate copies it from the view.
     */
    private var token = ""
    // Students are everyone who is not signing up as a parent
    private var isStudent = true

    init {
        view.attachPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        (view.setClickListeners()["createPassword"] as Signal<Any>?)?.connect {
            view.validate()
        }

        token = view.getToken()
        isStudent = !view.isParent()

        if (view.isNetworkAvailable()) {
            scope.launch {
                // The empty password means only the token is sent when asking for a new one.
                val result = model.resendNewToken(NewPasswordTokenPojo("", token))
                if (result is Result.Success) {
                    view.setFormVisibility()
                } else if (result is Result.Error) {
                    view.showErrorMessage(description = result.error.message)
                }
            }
        } else {
            view.showNetworkError()
        }

        val validationSignal = view.setUiValidations()
        validationSignal.connect {
            val params = it as HashMap<*, *>
            val password = params["password"].toString()

            // Connectivity is checked again on every submission, not only at creation.
            if (view.isNetworkAvailable()) {
                view.setLoading(true)
                scope.launch {
                    val pojo = NewPasswordTokenPojo(password, token)
                    val result =
                        if (isStudent) {
                            model.completeStudentSignUp(pojo)
                        } else {
                            model.completeParentSignUp(pojo)
                        }
                    if (result is Result.Success) {
                        // Loading is left on because the screen is closing.
                        view.close()
                    } else if (result is Result.Error) {
                        view.setLoading(false)
                        view.showErrorMessage(description = result.error.message)
                    }
                }
            } else {
                view.showNetworkError()
            }
        }
        // Registered so that onDestroy can disable it.
        signals.signals.add(validationSignal)
    }

    override fun onDestroy() {
        // Cancels any request coroutines still running before the view goes away.
        scope.cancel()
        signals.disableAll()
    }
}
