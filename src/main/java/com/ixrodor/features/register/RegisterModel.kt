/*
 * Fetches registration data and submits registrations through the ApiService supplied by Koin,
 * wrapping every response with ApiHelper.toResult. Every call is a suspend function, so it must
 * run inside a coroutine.
 */
package com.ixrodor.features.register

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.utils.isGlobalBuild
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterModel : KoinComponent, RegisterContract.Model {
    /**
     * Resolved lazily from Koin on first access, so a missing binding fails at the first call, not
     * at construction.
     */
    private val apiService by inject<ApiService>()

    suspend fun getCountries() = ApiHelper.toResult(apiService.getCountries())
    suspend fun getSources() = ApiHelper.toResult(apiService.getSources())
    /**
     * Parent and student registration use the global endpoint when isGlobalBuild() is true;
     * self-enrollment has no such switch. The form map is passed through as given.
     */
    suspend fun registerParent(onSubmit: HashMap<String, Any?>) =
        if (isGlobalBuild()) {
            ApiHelper.toResult(apiService.registerGlobalParent(onSubmit))
        } else {
            ApiHelper.toResult(apiService.registerParent(onSubmit))
        }

    suspend fun registerStudent(onSubmit: HashMap<String, Any?>) =
        if (isGlobalBuild()) {
            ApiHelper.toResult(apiService.registerGlobalStudent(onSubmit))
        } else {
            ApiHelper.toResult(apiService.registerStudent(onSubmit))
        }

    suspend fun selfEnrollmentStudent(onSubmit: HashMap<String, Any?>) =
        ApiHelper.toResult(apiService.selfRegisterStudent(onSubmit))
}
