/*
 * Describes one session as Gson reads it from JSON: each property takes the value of the key in
 * its SerializedName annotation, and a key absent from the JSON leaves that property null.
 * GetSessionPojo holds one of these under its data key.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.helper

import com.google.gson.annotations.SerializedName

/**
 * Gson still fills the private properties, and the generated equals, hashCode, toString and copy
 * include them, but code outside this class can read only the public ones.
 */
data class GetSessionItemPojo(

    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("roomId")
    private val roomId: String? = null,

    @SerializedName("description")
    private val description: String? = null,

    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("endTime")
    val endTime: String? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("passCode")
    private val passCode: String? = null,

    @SerializedName("roomType")
    private val roomType: String? = null,

    @SerializedName("recurring")
    val recurring: List<Int>? = null,

    @SerializedName("timeZone")
    val timeZone: String? = null,

    @SerializedName("sessionType")
    val sessionType: String? = null,

    @SerializedName("timeZoneAbr")
    private val timeZoneAbr: String? = null,

    @SerializedName("externalUri")
    val externalUri: String? = null,

    @SerializedName("createdBy")
    private val createdBy: Int? = null,

    @SerializedName("isRecurring")
    val isRecurring: Boolean? = null,

    @SerializedName("participants")
    val participants: Participants? = null
)
