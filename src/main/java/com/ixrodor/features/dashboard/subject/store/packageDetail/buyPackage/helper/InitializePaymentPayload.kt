/*
 * Arguments for starting a payment; because source has a default, the parameters after it must be
 * passed by name to skip it.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper

data class InitializePaymentPayload(
    val amount: Double?,
    val packageId: Int?,
    val paymentMode: String?,
    val productName: String?,
    val source: String = "android",
    val termId: Int?,
    val termName: String?,
    val testPaperBundleId:Int?,
    val tutorCreditBundleId:Int?
)
