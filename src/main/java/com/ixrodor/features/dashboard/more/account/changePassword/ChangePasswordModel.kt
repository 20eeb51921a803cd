/*
 * Forwards each password-change request to the matching ApiService call and wraps the response
 * with ApiHelper.toResult, so callers get a Result instead of a raw response. There is a generic
 * variant plus student, parent and teacher variants.
 */
package com.ixrodor.features.dashboard.more.account.changePassword

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePasswordModel : ChangePasswordContract.Model, KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val apiService by inject<ApiService>()
    suspend fun changePassword(requestParams: HashMap<String, String>) =
        ApiHelper.toResult(apiService.changePassword(requestParams))

    suspend fun changeStudentPassword(requestParams: HashMap<String, String>) =
        ApiHelper.toResult(apiService.changeStudentPassword(requestParams))

    suspend fun changeParentPassword(requestParams: HashMap<String, String>) =
        ApiHelper.toResult(apiService.changeParentPassword(requestParams))

    suspend fun changeTeacherPassword(requestParams: HashMap<String, String>) =
        ApiHelper.toResult(apiService.changeTeacherPassword(requestParams))
}
