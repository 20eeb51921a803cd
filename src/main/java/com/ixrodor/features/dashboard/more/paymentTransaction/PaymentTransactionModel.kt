/*
 * Fetches a page of payment transactions from the injected ApiService and wraps the response as a
 * Result.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PaymentTransactionModel : KoinComponent, PaymentTransactionContract.Model {

    private val apiService: ApiService by inject()

    /**
     * Arguments reach the service in the order size, page, flag.
     */
    suspend fun getTransactions(
        page: Int?,
        size : Int?,
        value : Boolean?
    ) = ApiHelper.toResult(apiService.getPaymentTransactions(size, page, value))
}
