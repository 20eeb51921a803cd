/*
 * Holds one student's submission to an assignment as Gson reads it. Each property takes its JSON
 * key from @SerializedName, so a Kotlin property can be renamed without changing the wire format.
 * Every field is nullable and defaults to null, so a missing key leaves that field null. Link
 * lists use AssignmentsLinksPojo, and service entries use ServiceSubmission.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo
import java.io.Serializable

/**
 * The class implements java.io.Serializable so an instance can be put in a Bundle or Intent extra.
 * Java serialization also needs every nested object to be serializable, so the element types in
 * the link and service lists count. Gson fills serviceData, typed Any, with whatever structure the
 * JSON holds: maps, lists, strings, or numbers as Double. Dates, deadlines and grades stay raw
 * strings that callers parse. timeZone and timeZoneAbr come with them.
 */
data class StudentSubmissionPojo(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("gradedById")
    val gradedById: Int? = null,

    @SerializedName("isOfflineSubmission")
    val isOfflineSubmission: Boolean? = null,

    @SerializedName("remarkAddedById")
    val remarkAddedById: Int? = null,

    @SerializedName("studentRemarks")
    val studentRemarks: String? = null,

    @SerializedName("assignmentLink")
    val assignmentLink: List<AssignmentsLinksPojo>? = null,


    @SerializedName("submissionLink")
    val submissionLink: List<AssignmentsLinksPojo>? = null,

    @SerializedName("teacherRemarksLink")
    val teacherRemarksLink: List<AssignmentsLinksPojo>? = null,

    @SerializedName("teacherRemarks")
    val teacherRemarks: String? = null,

    @SerializedName("serviceData")
    val serviceData: Any? = null,

    @SerializedName("serviceType")
    val serviceType: String? = null,

    @SerializedName("serviceSubmission")
    val serviceSubmission: List<ServiceSubmission>? = null,

    @SerializedName("submissionHistoryId")
    val submissionHistoryId: String? = null,

    @SerializedName("richTextAssignment")
    val richTextAssignment: String? = null,

    @SerializedName("timeZone")
    val timeZone: String? = null,

    @SerializedName("classId")
    val classId: String? = null,

    @SerializedName("timeZoneAbr")
    val timeZoneAbr: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("submittedAt")
    val submittedAt: String? = null,

    @SerializedName("deadline")
    val deadline: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("gradeReceived")
    val gradeReceived: String? = null,


    @SerializedName("publisionStatus")
    val publisionStatus: String? = null,

    @SerializedName("gradedBy")
    val gradedBy: String? = null,

    @SerializedName("remarkAddedBy")
    val remarkAddedBy: String? = null
) : Serializable
