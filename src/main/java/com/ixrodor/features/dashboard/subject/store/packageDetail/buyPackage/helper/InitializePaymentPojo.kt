/*
 * Payment-start result: product name, purchase history id and term id, all nullable.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper

data class InitializePaymentPojo(
    val productName:String?,
    val purchaseHistoryId: Int?,
    val termId: Int?
)
