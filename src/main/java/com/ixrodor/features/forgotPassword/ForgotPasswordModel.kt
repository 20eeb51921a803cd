/*
 * Sends the recovery fields to the Koin-injected ApiService and wraps the response with
 * ApiHelper.toResult. Because the function suspends, callers must run it inside a coroutine.
 */
package com.ixrodor.features.forgotPassword

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForgotPasswordModel : KoinComponent, ForgotPasswordContract.Model {

    private val apiService: ApiService by inject()

    suspend fun callRecoverApi(fields: HashMap<String, Any?>) =
        ApiHelper.toResult(apiService.recover(fields))
}
