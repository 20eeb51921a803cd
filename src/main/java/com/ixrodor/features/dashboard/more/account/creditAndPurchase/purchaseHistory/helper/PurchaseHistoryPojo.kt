/*
 * One purchase record mapped by Gson. Every field is nullable and defaults to null, so a JSON key
 * that is missing leaves its property null.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.helper

import com.google.gson.annotations.SerializedName

data class PurchaseHistoryPojo(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("transactionDate") var transactionDate: String? = null,
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("details") var details: String? = null,
    @SerializedName("paymentMode") var paymentMode: String? = null,
    @SerializedName("transactionCode") var transactionCode: String? = null,
    @SerializedName("purchaseType") var purchaseType: String? = null
)
