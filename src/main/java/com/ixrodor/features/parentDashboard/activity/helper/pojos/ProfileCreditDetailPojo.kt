/*
 * Carries credit usage counts for a user and a student, each read by Gson from its JSON key and
 * left null when absent.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

data class ProfileCreditDetailPojo(
    @SerializedName("userId")
    val userId: Int?,
    @SerializedName("studentId")
    val studentId: Int?,
    @SerializedName("testPaperGenerated")
    val testPaperGenerated: Int?,
    @SerializedName("creditSpent")
    val creditSpent: Int?
)
