/*
 * Runs the screen shown after registration: it shows the registered email and, when "okay" is
 * tapped, either opens login or, if a LoginPojo was passed in and the build is not global, logs
 * the user in directly. Direct login needs a device token, so one is awaited first when none is
 * saved. The access token is then stored, the homepage popup loads, and after-login setup picks a
 * dashboard by role. All coroutines share one job that onDestroy cancels.
 */
package com.ixrodor.features.register.success

import com.ixrodor.api.ApiUtils
import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.features.verification.AfterLoginDelegate
import com.ixrodor.features.verification.VerificationResult
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.HomepagePopupUtil
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RegistrationSuccessPresenter(private val view: RegistrationSuccessContract.View) :
    RegistrationSuccessContract.Presenter {

    init {
        // Signal group is created but never kept
        CompositeSignal()
    }

    private val job = Job()

    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    override fun onCreate() {
        view.setEmailText(view.getIntentMap()?.get("email")?.toString() ?: "")
        view.setClickListeners()["okay"]?.connect {
            if (!isGlobalBuild()) {
                val arguments = view.getIntentMap()
                if (arguments?.containsKey("loginPojo") == true) {
                    // The cast assumes the "loginPojo" value is a LoginPojo; any other type throws
                    // here.
                    val loginPojo = arguments["loginPojo"] as LoginPojo
                    val email = arguments["email"]?.toString() ?: ""
                    view.setLoading(true)
                    // With no saved token, login waits for one; a null or empty token clears
                    // loading and shows an error instead.
                    if (view.getDeviceToken().isEmpty()) {
                        view.receiveDeviceToken {
                            if (it.isNotNullOrEmpty()) {
                                view.saveDeviceToken(it!!)
                                scope.launch {
                                    loginUser(loginPojo, email)
                                }
                            } else {
                                view.setLoading(false)
                                view.showTokenError()
                            }
                        }
                    } else {
                        scope.launch {
                            loginUser(loginPojo, email)
                        }
                    }
                } else {
                    view.navigateToLogin()
                }
            } else {
                view.navigateToLogin()
            }
        }
        // This saves any non-empty token received at creation, apart from the okay tap.
        view.receiveDeviceToken {
            if (it.isNotNullOrEmpty()) {
                view.saveDeviceToken(it!!)
            }
        }
    }

    private fun loginUser(loginPojo: LoginPojo, email: String) {
        // A null access token is saved as an empty string.
        view.saveToken(loginPojo.accessToken ?: "")
        // The network-error and error callbacks do nothing, so only a successful load has a
        // visible effect.
        HomepagePopupUtil.loadHomepage(onNetworkError = {
        }, onSuccess = { hashMap ->
            view.showPopup(hashMap)
        }, onError = {
        }, scope = scope, view.isNetworkAvailable())
        scope.launch {
            AfterLoginDelegate().setupAfterLoginData(loginPojo, object : VerificationResult {
                override fun onSuccess(role: String, features: String) {
                    view.saveRole(role)
                    view.saveFeatures(features)
                    view.saveEmail(email)
                    // Any other role matches neither branch: data is saved and loading cleared,
                    // but nothing navigates.
                    when (role) {
                        "Student" -> {
                            view.navigateToStudentDashboard(loginPojo.classDetail)
                        }
                        "Parent" -> {
                            view.navigateToParentDashboard()
                        }
                    }
                    view.setLoading(false)
                }

                override fun onError(s: String?) {
                    // Clearing the token saved at the start of loginUser undoes it before
                    // returning to login.
                    view.saveToken("")
                    view.setLoading(false)
                    view.navigateToLogin()
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancelling the job stops coroutines still running in scope.
        job.cancel()
    }
}
