/*
 * Gson model of an assignment's summary. Every field is nullable and defaults to null, so keys
 * missing from the JSON stay null, and implementing Serializable lets an instance travel in an
 * Intent or Bundle.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

/**
 * Private fields are still filled by Gson through reflection and count in equals, hashCode and
 * toString, but code outside the class cannot read them.
 */
data class AssignmentSummary(
    @SerializedName("classId")
    val classId: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("deadline")
    val deadline: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("isScheduled")
    private val isScheduled: Boolean? = null,
    @SerializedName("links")
    val links: List<AssignmentsLinksPojo>? = null,
    @SerializedName("richTextAssignment")
    private val richTextAssignment: String? = null,
    @SerializedName("serviceData")
    private val serviceData: List<Any?>? = null,
    @SerializedName("serviceType")
    val serviceType: String? = null,
    @SerializedName("subjectId")
    val subjectId: Int? = null,
    @SerializedName("timeZone")
    private val timeZone: String? = null,
    @SerializedName("timeZoneAbr")
    private val timeZoneAbr: String? = null,
    @SerializedName("title")
    val title: String? = null
) : java.io.Serializable
