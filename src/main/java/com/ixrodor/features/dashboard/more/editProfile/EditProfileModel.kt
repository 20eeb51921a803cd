/*
 * Sends each edit-profile request to the injected ApiService and passes the reply through
 * ApiHelper.toResult, so every call here suspends and returns a Result instead of a raw response.
 */
package com.ixrodor.features.dashboard.more.editProfile

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.http.Multipart

class EditProfileModel : EditProfileContract.Model, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so an ApiService definition must be registered
     * before any request runs.
     */
    private val apiService by inject<ApiService>()

    /**
     * The caller builds the request map, and it is forwarded unchanged.
     */
    suspend fun updateEmail(map: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.updateEmail(map))

    suspend fun updateProfile(map: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.updateProfile(map))

    suspend fun getGrades() =
        ApiHelper.toResult(apiService.getClassGrade())


    suspend fun updateParentProfile(map: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.updateParentProfile(map))

    suspend fun updateTeacherProfile(map: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.updateTeacherProfile(map))

    @Multipart
    suspend fun uploadImage(body: MultipartBody.Part): Result<String> =
        ApiHelper.toResult(apiService.uploadImage(body))


}
