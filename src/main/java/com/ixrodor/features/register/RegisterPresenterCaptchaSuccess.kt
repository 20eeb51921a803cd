/*
 * Sends the registration request once the captcha has passed. The parent role goes to
 * registerParent. Students go to selfEnrollmentStudent with an uppercased classCode when one is
 * set, and otherwise to registerStudent, with gradeId and an empty schoolName added on non-global
 * builds. Success clears loading and opens the success screen with the email (plus loginPojo for
 * students); errors go through presenter.showError.
 */
package com.ixrodor.features.register

import com.ixrodor.api.Result
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isNotNullOrEmpty

internal class RegisterPresenterCaptchaSuccess(
    private val presenter: RegisterPresenter
) {
    suspend operator fun invoke() {
        presenter.view.setChecked(true)
        if (presenter.role == "PARENT") {
            when (val response = presenter.model.registerParent(presenter.signupData)) {
                is Result.Success -> {
                    presenter.view.setChecked(false)
                    presenter.view.navigateToRegistrationSuccess(hashMapOf("email" to presenter.view.getEmail()))
                }
                is Result.Error -> presenter.showError(response.error.message)
                else -> {}
            }
        } else {
            val classCode = presenter.classCode
            if (classCode.isNotNullOrEmpty()) {
                // For example, "ab12c" is sent as "AB12C".
                presenter.signupData["classCode"] = classCode!!.uppercase()
            } else if (!isGlobalBuild()) {
                // If no grade was picked, selectedGrade?.id is null and toString() yields the text
                // "null".
                presenter.signupData["gradeId"] = presenter.selectedGrade?.id.toString()
                presenter.signupData["schoolName"] = ""
            }

            val model = presenter.model
            val responseCode = if (classCode.isNotNullOrEmpty())
                model.selfEnrollmentStudent(presenter.signupData)
            else
                model.registerStudent(presenter.signupData)
            when (responseCode) {
                is Result.Success -> {
                    presenter.view.setChecked(false)
                    presenter.view.navigateToRegistrationSuccess(
                        hashMapOf(
                            "email" to presenter.view.getEmail(),
                            "loginPojo" to responseCode.data
                        )
                    )
                }
                is Result.Error -> presenter.showError(responseCode.error.message)
                else -> {}
            }
        }
    }
}
