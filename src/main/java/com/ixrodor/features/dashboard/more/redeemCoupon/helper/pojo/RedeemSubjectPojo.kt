/*
 * Gson model of one subject package in a coupon response. It is Serializable so it can be put into
 * a Bundle or Intent.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedeemSubjectPojo(
    @SerializedName("subjectId")
    val subjectId: Int? = null,
    @SerializedName("subjectName")
    val subjectName: String? = null,
    @SerializedName("photoUrl")
    val photoUrl: String? = null,
    @SerializedName("subscriptionEndDate")
    val subscriptionEndDate: String? = null
) : Serializable
