/*
 * Wraps two enrollment requests on the Koin-injected ApiService, converting each response into a
 * Result through ApiHelper.toResult.
 */
package com.ixrodor.features.joinClass

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class JoinClassModel : KoinComponent, JoinClassContract.Model {

    private val apiService: ApiService by inject()

    suspend fun checkClassCode(classCode: String): Result<*> {
        return ApiHelper.toResult(
            apiService.verifySelfEnrollment(classCode)
        )
    }

    /**
     * The order flips here: the service takes the class code first and the token second.
     */
    suspend fun sendClassCode(token: String, classCode: String): Result<*> {
        return ApiHelper.toResult(
            apiService.verifyClassCode(
                classCode,
                token
            )
        )
    }
}
