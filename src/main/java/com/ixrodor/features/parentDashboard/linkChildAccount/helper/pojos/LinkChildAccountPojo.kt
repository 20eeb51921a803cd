/*
 * Gson maps a JSON reply for a link-child request onto this class, with each field read from the
 * key named in its SerializedName.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null, and callers must
 * handle null even for flags such as isSuccess or isLocked.
 */
data class LinkChildAccountPojo(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean?,
    @SerializedName("lockedTime")
    val lockedTime: String?,
    @SerializedName("isLocked")
    val isLocked: Boolean?,
    @SerializedName("errorCode")
    val errorCode: Int?,
    @SerializedName("failedAttempt")
    val failedAttempt: Int?,
    @SerializedName("maxFailedAttemptCount")
    val maxFailedAttemptCount: Int?,
    @SerializedName("isAlreadyLinked")
    val isAlreadyLinked: Boolean?,
    @SerializedName("studentUserId")
    val studentUserId: Int?,
    @SerializedName("reachedMaxLimit")
    val reachedMaxLimit: Boolean?,
    @SerializedName("maxChildLimit")
    val maxChildLimit: Int?
)
