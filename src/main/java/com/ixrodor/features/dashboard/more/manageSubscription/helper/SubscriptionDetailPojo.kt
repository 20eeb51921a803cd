/*
 * Gson model for one subscription entry; the e-book adapter passes the first one to
 * bindSubscriptionDetails.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.helper

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, because Gson leaves a property null when its key is missing from the
 * JSON.
 */
data class SubscriptionDetailPojo (
    @SerializedName("isSchool") val isSchool: Boolean?,
    @SerializedName("isFreemium") val isFreemium: Boolean?,
    @SerializedName("status") val status: Int?,
    @SerializedName("isSubscribed") val isSubscribed: Boolean?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("subscriptionDate") val subscriptionDate: String?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("planType") val planType: Int?,
    @SerializedName("remainingDays") val remainingDays: Int?,
)
