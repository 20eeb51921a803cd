/*
 * Sends a coupon redemption body through the Koin-injected ApiService and wraps the response with
 * ApiHelper.toResult. It is suspend, so it must run in a coroutine.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RedeemCouponModel: RedeemCouponContract.Model, KoinComponent {
    private val apiService: ApiService by inject()

    suspend fun redeemCoupon(body: Map<String, String>) =
        ApiHelper.toResult(apiService.redeemCoupon(body))

}
