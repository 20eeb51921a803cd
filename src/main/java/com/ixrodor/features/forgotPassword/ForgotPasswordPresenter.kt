/*
 * Drives the forgot-password screen by wiring view signals to view actions and keeping the latest
 * validated field values. After a captcha succeeds, it calls the recover API on a main-thread
 * coroutine scope. onCreate must run first so that fields holds validated input before
 * captchaSuccess reads it. onDestroy cancels the scope and disables every signal gathered in
 * compositeSignal.
 */
package com.ixrodor.features.forgotPassword

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ForgotPasswordPresenter(view: ForgotPasswordContract.View) :
    ForgotPasswordContract.Presenter {

    val view: ForgotPasswordContract.View = view

    private val model = ForgotPasswordModel()

    private val compositeSignal = CompositeSignal()

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Replaced as a whole on each validation emission; captchaSuccess sends it to the model and
     * reads its "email" entry.
     */
    var fields = hashMapOf<String, Any?>()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        // Signals are looked up by key, so a missing key gives null and that listener is skipped.
        view.setClickListeners().apply {
            (get("reset") as Signal<Any>?)?.apply {
                connect {
                    view.validate()
                }
                compositeSignal.signals.add(this)
            }
            (get("login") as Signal<Any>?)?.apply {
                connect {
                    view.resetForm()
                }
                compositeSignal.signals.add(this)
            }
        }
        view.loadInitialString()
        view.setUiValidations().apply {
            connect {
                fields = it
                // Validated input leads to the captcha only when the network is up; otherwise the
                // stored fields wait for the next emission.
                if (view.isNetworkAvailable()) view.showCaptcha()
                else view.showNetworkError()
            }
            compositeSignal.signals.add(this)
        }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }

    fun captchaSuccess() {
        scope.launch {
            // Checked is set before the request and cleared in both the success and the error
            // branch.
            view.setChecked(true)
            val result = model.callRecoverApi(fields)
            when(result) {
                is Result.Success -> {
                    view.setChecked(false)
                    // Only the email entry is forwarded to the success screen.
                    val emailFields = object : HashMap<String, Any?>() {
                        init {
                            put("email", fields["email"])
                        }
                    }
                    view.navigateToSuccess(emailFields)
                }
                is Result.Error -> {
                    view.setChecked(false)
                    val error = result.error.message
                    view.showErrorMessage(description = error)
                }
                else -> {}
            }
        }
    }
}
