/*
 * Request body for uploading an assignment, serialized with Gson under JSON keys that match the
 * property names. Every property is nullable and defaults to null, so callers can build it with
 * named arguments and omit fields. Only assignmentClasses, availableAt and deadline are var and
 * can be changed after construction.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

import java.io.Serializable

/**
 * Being a data class gives equals, hashCode and copy over all fourteen properties. Java
 * serialization fails at runtime if a non-null nested value, such as an AssignmentsLinksPojo
 * element, is not itself Serializable. The Any-typed fields are written by Gson according to their
 * runtime type.
 */
data class UploadAssignmentDAO(
    @SerializedName("assignmentLink")
    val assignmentLink: List<AssignmentsLinksPojo>? = null,
    @SerializedName("assignmentClasses")
    var assignmentClasses: List<AssignmentClasses>? = null,
    @SerializedName("classes")
    val classes: List<String>? = null,
    @SerializedName("availableAt")
    var availableAt: String? = null,
    @SerializedName("deadline")
    var deadline: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("gradingTypeId")
    val gradingTypeId: String? = null,
    @SerializedName("isScheduled")
    val isScheduled: Boolean? = null,
    @SerializedName("richTextAssignment")
    val richTextAssignment: Any? = null,
    @SerializedName("serviceData")
    val serviceData: Any? = null,
    @SerializedName("serviceType")
    val serviceType: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
    @SerializedName("timeZoneAbr")
    val timeZoneAbr: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Serializable
