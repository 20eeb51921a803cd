/*
 * Gson-mapped result of a credit top-up: the amount just added and the new total tutor credit.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.helper

import com.google.gson.annotations.SerializedName

data class AddTutorCreditsPojo(
    @SerializedName("totalTutorCredit") val totalTutorCredit: Int?,
    @SerializedName("tutorCredit") val tutorCredit: Int?,
)
