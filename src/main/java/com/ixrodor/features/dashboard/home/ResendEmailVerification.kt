/*
 * Asks the model to resend the verification email and passes the outcome to resendSuccess or
 * resendFailure on mainScope. Auth errors get no handling.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.api.Result
import kotlinx.coroutines.launch

suspend fun HomePresenter.resendEmailVerification() {
    when (val res = model.resendEmailVerification()) {
        is Result.Success -> {
            mainScope.launch { resendSuccess() }
        }

        is Result.Error -> {
            mainScope.launch { resendFailure(res) }
        }

        is Result.AuthError -> {}
    }
}
