/*
 * Gson model of a coupon-redeem response. It holds outcome flags, credit amounts, the list of
 * subject packages, lock and failed-attempt counters, an error code and a coupon type. Every field
 * is nullable and defaults to null, so a key missing from the JSON stays null. Because every
 * parameter has a default, the class can also be built with no arguments.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo

import com.google.gson.annotations.SerializedName

data class RedeemCouponPojo(
    @SerializedName("couponCode")
    val couponCode: String? = null,
    @SerializedName("isUsed")
    val isUsed: Boolean? = null,
    @SerializedName("isExpired")
    val isExpired: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("isSubjectPackage")
    val isSubjectPackage: Boolean? = null,
    @SerializedName("couponCredit")
    val couponCredit: Int? = null,
    @SerializedName("totalCredit")
    val totalCredit: Int? = null,
    @SerializedName("subjects")
    val subjects: List<RedeemSubjectPojo>? = null,
    @SerializedName("lockedTime")
    val lockedTime: String? = null,
    @SerializedName("errorCode")
    val errorCode: Int? = null,
    @SerializedName("failedAttempt")
    val failedAttempt: Int? = null,
    @SerializedName("maxFailedAttemptCount")
    val maxFailedAttemptCount: Int? = null,
    @SerializedName("couponType")
    val couponType: String? = null,
    @SerializedName("isCouponStatusPending")
    val isCouponStatusPending: Boolean? = null,
)
