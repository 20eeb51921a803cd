/*
 * Fetches the e-book subscriptions from the injected API service. It turns the raw response into a
 * Result through ApiHelper for the presenter.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EBookSubscriptionModel : KoinComponent, EBookSubscriptionContract.Model {
    /**
     * Koin resolves this lazily, on the first call to getEbookSubscriptions.
     */
    val apiService: ApiService by inject()

    suspend fun getEbookSubscriptions(): Result<*> {
        return ApiHelper.toResult(
            apiService.getEbookSubscriptions()
        )
    }
}
