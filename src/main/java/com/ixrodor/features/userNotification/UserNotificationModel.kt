/*
 * Backs the notification screen's model by fetching the user's notifications and marking one as
 * seen, each time wrapping the injected ApiService response into a Result through
 * ApiHelper.toResult.
 */
package com.ixrodor.features.userNotification

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserNotificationModel(): KoinComponent, UserNotificationContract.Model {
    private val apiService: ApiService by inject()

    /**
     * Both methods suspend, so callers run them inside a coroutine.
     */
    suspend fun getUserNotifications(): Result<MutableList<UserNotificationPojo>> = ApiHelper.toResult(apiService.getUserNotifications())

    suspend fun updateNotification(id: String): Result<UserNotificationPojo> = ApiHelper.toResult(apiService.updateNotification(id))
}
