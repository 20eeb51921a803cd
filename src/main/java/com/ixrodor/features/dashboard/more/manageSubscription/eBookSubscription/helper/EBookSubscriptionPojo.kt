package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.more.manageSubscription.helper.SubscriptionDetailPojo

/**
 * The adapter reads only element zero of subscriptionDetails; a book without one shows only its
 * name.
 */
data class EBookSubscriptionPojo(
    @SerializedName("eBookId") val eBookId: String?,
    @SerializedName("bookName") val bookName: String?,
    @SerializedName("yearlyPrice") val yearlyPrice: Int?,
    @SerializedName("isSchoolPremium") val isSchoolPremium: Boolean?,
    @SerializedName("isStudentOwned") val isStudentOwned: Boolean?,
    @SerializedName("subscriptionDetails") val subscriptionDetails: ArrayList<SubscriptionDetailPojo>
)
