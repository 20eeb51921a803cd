/*
 * Passes a LoginPojo to AfterLoginDelegate.setupAfterLoginData and handles its VerificationResult.
 * On success it clears loading and stores the features, the role and the email given to the
 * constructor. On error it saves an empty token, clears loading and shows the error.
 */
package com.ixrodor.features.register

import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.features.verification.AfterLoginDelegate
import com.ixrodor.features.verification.VerificationResult

internal class RegisterPresenterLoginUser4(
    private val pojo: LoginPojo,
    private val presenter: RegisterPresenter,
    private val email: String
) {
    suspend operator fun invoke() {
        AfterLoginDelegate().setupAfterLoginData(
            pojo, object : VerificationResult {
                override fun onSuccess(role: String, features: String) {
                    presenter.view.setChecked(false)
                    presenter.view.saveFeatures(features)
                    presenter.view.saveRole(role)
                    presenter.view.saveEmail(email)
                    // Only the exact role "Student" goes on to the dashboard; other roles stay here.
                    if (role == "Student") presenter.view.navigateToDashboard()
                }

                override fun onError(error: String?) {
                    presenter.view.saveToken("")
                    presenter.view.setChecked(false)
                    presenter.view.showErrorMessage(description = error)
                }
            }
        )
    }
}
