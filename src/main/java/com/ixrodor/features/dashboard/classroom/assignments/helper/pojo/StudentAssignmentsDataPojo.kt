/*
 * Maps one assignment entry of a student assignments response from JSON with Gson, covering
 * submission and grading fields, attached links, reports and a free-form service payload. Every
 * property is nullable with a default of null, so Kotlin also emits a no-argument constructor that
 * Gson uses, and keys absent from the JSON stay null.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * serviceData is typed Any, so Gson fills it with its generic maps, lists, strings, booleans or
 * numbers as Double; publishStatus takes its value from the JSON key publisionStatus exactly as
 * spelled there.
 */
data class StudentAssignmentsDataPojo(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("createdAt")
    var createdAt: String? = null,

    @SerializedName("classId")
    var classId: String? = null,

    @SerializedName("timeZone")
    var timeZone: String? = null,

    @SerializedName("timeZoneAbr")
    var timeZoneAbr: String? = null,

    @SerializedName("deadline")
    var deadline: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("assignmentStatus")
    var assignmentStatus: String? = null,
    @SerializedName("publisionStatus")
    var publishStatus: String? = null,
    @SerializedName("submissionId")
    var submissionId: String? = null,

    @SerializedName("grade")
    var grade: String? = null,

    @SerializedName("gradingDescription")
    var gradingDescription: String? = null,

    @SerializedName("gradingTypeId")
    var gradingTypeId: String? = null,

    @SerializedName("name")
    var name:String? = null,

    @SerializedName("isScheduled")
    var isScheduled:Boolean? = null,
    @SerializedName("links")
    var links: List<AssignmentsLinksPojo>? = null,

    @SerializedName("serviceType")
    var serviceType: String? = null,

    @SerializedName("serviceData")
    var serviceData: Any? = null,

    @SerializedName("richTextAssignment")
    var richTextAssignment: String? = null,

    @SerializedName("report")
    var report: List<Report>? = null,

    @SerializedName("availableAt")
    var availableAt: String? = null

):Serializable
