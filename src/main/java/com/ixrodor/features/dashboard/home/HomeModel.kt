/*
 * Supplies home-screen data from two sources. Local database queries count unseen notifications
 * and read the first stored student profile. Suspend calls on the injected ApiService fetch or
 * update the homepage and resend email verification, and ApiHelper.toResult wraps each response.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.home.helper.HomeCardResponsePojo
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class HomeModel : HomeContract.Model, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so an ApiService definition must be registered
     * before any network method runs.
     */
    private val apiService: ApiService by inject()

    fun countUnseenNotifications(): Int =
        DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.findWhereBoolean("seen", false)?.size ?: 0

    suspend fun getHomepage() = ApiHelper.toResult(apiService.getHomePage())

    fun getStudentProfile(): StudentProfilePojo? =
        ApiUtils.createQuery(SubjectPojo::class.java, StudentProfilePojo::class)?.findFirst()

    suspend fun resendEmailVerification() = ApiHelper.toResult(apiService.resendVerifyEmail())

    suspend fun updateHomepage(list: List<HomeCardResponsePojo>) =
        ApiHelper.toResult(apiService.updateHomePage(list))

}
