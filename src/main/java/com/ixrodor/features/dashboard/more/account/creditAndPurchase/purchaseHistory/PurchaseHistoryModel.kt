/*
 * Fetches purchase history through the Koin-injected ApiService and wraps the response with
 * ApiHelper.toResult; because it suspends, it must be called from a coroutine.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PurchaseHistoryModel : KoinComponent, PurchaseHistoryContract.Model {

    private val apiService: ApiService by inject()

    suspend fun getPurchaseHistory() = ApiHelper.toResult(apiService.getPurchaseHistory())
}
