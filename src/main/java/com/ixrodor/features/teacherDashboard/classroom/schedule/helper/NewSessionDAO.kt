/*
 * Holds one scheduled session as a record that Gson maps to and from JSON and that Java
 * serialization can write. Each property is bound to the JSON key named in its SerializedName
 * annotation, and every property is nullable, so keys missing from the JSON stay null.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewSessionDAO(
    @SerializedName("id") val id: String?,
    @SerializedName("roomId") val roomId: String?,
    @SerializedName("roomType") val roomType: String?,
    @SerializedName("participants") val participants: Participants?,
    @SerializedName("name") val name: String?,
    @SerializedName("passCode") val passCode: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("sessionType") val sessionType: String?,
    @SerializedName("externalUri") val externalUri: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("timeZoneAbr") val timeZoneAbr: String?,
    @SerializedName("timeZone") val timeZone: String?,
    @SerializedName("isRecurring") val isRecurring: Boolean?,
    @SerializedName("singleRecurringSessionEdit") val singleRecurringSessionEdit: Boolean?,
    @SerializedName("recurring") val recurring: List<Int>?
) : Serializable {
    /**
     * Passes null for all seventeen properties to give an empty instance; description is the only
     * var, so it is the only property that can be changed afterwards.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
}
