/*
 * Network side of password reset. Each suspend call sends the same NewPasswordTokenPojo to an
 * ApiService endpoint and wraps the response with ApiHelper.toResult.
 */
package com.ixrodor.features.resetPassword

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.setPassword.helper.NewPasswordTokenPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordModel : KoinComponent, ResetPasswordContract.Model {
    /**
     * Resolved through Koin lazily on first use.
     */
    private val apiService: ApiService by inject()

    suspend fun checkTokenValidation(
        newPasswordTokenPojo: NewPasswordTokenPojo
    ) =
        ApiHelper.toResult(apiService.checkTokenValidation(newPasswordTokenPojo))

    suspend fun resetPassword(
        newPasswordTokenPojo: NewPasswordTokenPojo
    ) =
        ApiHelper.toResult(apiService.resetPassword(newPasswordTokenPojo))
}
