/*
 * Wraps three sign-up requests: finishing a student sign-up, finishing a parent sign-up, and
 * resending a token. Each sends the pojo through the injected ApiService and converts the response
 * into a Result with ApiHelper.toResult.
 */
package com.ixrodor.features.setPassword

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.setPassword.helper.NewPasswordTokenPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SetPasswordModel : KoinComponent, SetPasswordContract.Model {
    /**
     * Resolved lazily by Koin on first access.
     */
    private val apiService: ApiService by inject()

    suspend fun completeStudentSignUp(pojo: NewPasswordTokenPojo) =
        ApiHelper.toResult(apiService.completeStudentSignUp(pojo))

    suspend fun completeParentSignUp(pojo: NewPasswordTokenPojo) =
        ApiHelper.toResult(apiService.completeParentSignUp(pojo))

    suspend fun resendNewToken(pojo: NewPasswordTokenPojo) =
        ApiHelper.toResult(apiService.resendNewToken(pojo))
}
