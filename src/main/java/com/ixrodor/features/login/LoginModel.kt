/*
 * Wraps each ApiService call for login, social login, class enrollment and parent, student or
 * teacher profiles in ApiHelper.toResult, so callers get that helper's result type instead of the
 * raw response.
 */
package com.ixrodor.features.login

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.login.helper.SocialLoginPojo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginModel : KoinComponent,
    LoginContract.Model {

    /**
     * Koin's inject resolves lazily on first access, so a module providing ApiService must be
     * loaded before any call.
     */
    val apiService: ApiService by inject()

    /**
     * Every call here suspends and must run inside a coroutine.
     */
    suspend fun callLoginApi(requestBody: HashMap<String, Any?>) = ApiHelper.toResult(apiService.login(requestBody))

    suspend fun callSocialLoginApi(socialLoginPojo: SocialLoginPojo) = ApiHelper.toResult(apiService.externalLogin(socialLoginPojo))

    suspend fun enrollInClass(classCode: String) = ApiHelper.toResult(apiService.classEnrollment(classCode))

    suspend fun getParentProfile() = ApiHelper.toResult(apiService.getParentProfile())

    suspend fun getStudentProfile() = ApiHelper.toResult(apiService.getStudentProfile())

    suspend fun getTeacherProfile() = ApiHelper.toResult(apiService.getTeacherProfile())

}
