package com.ixrodor.features.register

import com.ixrodor.features.login.helper.LoginPojo
import com.ixrodor.features.verification.AfterLoginDelegate
import com.ixrodor.features.verification.VerificationResult

/**
 * Runs post-login setup for pojo and reports the outcome through the presenter's view. The email
 * is set only on success.
 */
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
                    presenter.view.setPassword(features)
                    presenter.view.showMessage(role)
                    presenter.view.setEmail(email)
                    // Only the exact role "Student" navigates back; other roles stay here.
                    if (role == "Student") presenter.view.goBack()
                }

                override fun onError(error: String?) {
                    // On failure the access token is reset to an empty string.
                    presenter.view.setAccessToken("")
                    presenter.view.setChecked(false)
                    presenter.view.showError(error)
                }
            }
        )
    }
}
