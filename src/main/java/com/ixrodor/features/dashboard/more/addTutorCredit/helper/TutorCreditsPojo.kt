/*
 * Gson-mapped record of an id, a credit count and a fractional credit balance. Fields missing from
 * the JSON stay null.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.helper

import com.google.gson.annotations.SerializedName

data class TutorCreditsPojo(
    @SerializedName("id") val id: Int?,
    @SerializedName("tutorCredit") val tutorCredit: Int?,
    @SerializedName("tutorCreditBalance") val tutorCreditBalance: Double?
)
