/*
 * Fetches the credit history through the Koin-injected ApiService and wraps the response in a
 * Result using ApiHelper.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreditHistoryModel : KoinComponent, CreditHistoryContract.Model {
    private val apiService: ApiService by inject()

    /**
     * Suspends, so it must be called from a coroutine, as the presenter does.
     */
    suspend fun getCreditHistory(): Result<List<*>> {
        return ApiHelper.toResult(apiService.getCreditHistory())
    }
}
