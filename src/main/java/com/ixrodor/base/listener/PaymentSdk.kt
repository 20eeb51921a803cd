/*
 * Declares a suspending payment start taking a type, payload and stash map, with separate success,
 * failure and cancel callbacks that each receive a map.
 */
package com.ixrodor.base.listener

import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.utils.PaymentType

interface PaymentSdk {
    suspend fun initiatePayment(type: PaymentType,source:String = "payment-initiate",
                                isB2C: Boolean = true,
                                payload: @JvmSuppressWildcards InitializePaymentPayload,
                                stash: Map<*, *>,
                                success: @JvmSuppressWildcards (Map<*, *>) -> Unit,
                                failure: @JvmSuppressWildcards (Map<*, *>) -> Unit,
                                cancel: @JvmSuppressWildcards (Map<*, *>) -> Unit)
}
