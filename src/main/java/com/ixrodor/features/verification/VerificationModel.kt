/*
 * Forwards OTP resend and verification request maps to the injected ApiService and passes each
 * response through ApiHelper.toResult.
 */
package com.ixrodor.features.verification

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerificationModel : KoinComponent, VerificationContract.Model {
    /**
     * Resolved lazily from Koin on first use, so ApiService must be registered before either
     * method runs.
     */
    private val apiService: ApiService by inject()

    suspend fun resendOTP(hashMap: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.resendOTP(hashMap))

    suspend fun verifyOTP(hashMap: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.verifyOTP(hashMap))
}
