/*
 * A Gson-mapped credit history entry. Every field is nullable with a null default, so a JSON key
 * that is missing stays null; the student id and name are private and are never read.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper

import com.google.gson.annotations.SerializedName

data class CreditHistoryPojo(

    @SerializedName("studentId")
    private val studentId: Int? = null,

    @SerializedName("studentName")
    private val studentName: String? = null,

    @SerializedName("transactionDate")
    val transactionDate: String? = null,

    @SerializedName("tutorCredit")
    val tutorCredit: Int? = null,

    @SerializedName("creditBalance")
    val creditBalance: Int? = null,

    @SerializedName("details")
    val details: String? = null
)
