/*
 * Holds one flat set of optional fields that Gson fills from a JSON object, matching each property
 * to the key in its SerializedName annotation. The fields span several kinds of record at once:
 * sessions, assignments, test papers, videos, channel credits, ebook pages and files. Nothing in
 * the class ties a field to one kind, so callers decide which fields apply.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and a key that is absent or null in the JSON leaves its property
 * null, so each read needs a null check. timestampEpoch (a number) and timeStamp (text) are
 * separate keys, as are subject and subjectName, and none is derived from another.
 */
data class ParametersPojo(
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("sessionName")
    val sessionName: String?,
    @SerializedName("sessionStartUtc")
    val sessionStartUtc: String?,
    @SerializedName("sessionEndUtc")
    val sessionEndUtc: String?,
    @SerializedName("isRecurring")
    val isRecurring: Boolean?,
    @SerializedName("assignmentId")
    val assignmentId: String?,
    @SerializedName("assignmentName")
    val assignmentName: String?,
    @SerializedName("submissionId")
    val submissionId: String?,
    @SerializedName("testpaperId")
    val testpaperId: String?,
    @SerializedName("testpaperName")
    val testpaperName: String?,
    @SerializedName("subjectName")
    val subjectName: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("obtainedMarks")
    val obtainedMarks: Double?,
    @SerializedName("fullMarks")
    val fullMarks: Double?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("videoName")
    val videoName: String?,
    @SerializedName("interactionId")
    val interactionId: String?,
    @SerializedName("completion")
    val completion: Double?,
    @SerializedName("mastery")
    val mastery: String?,
    @SerializedName("timestampEpoch")
    val timestampEpoch: Double?,
    @SerializedName("timeStamp")
    val timeStamp: String?,
    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("channelName")
    val channelName: String?,
    @SerializedName("creditAmount")
    val creditAmount: Int?,
    @SerializedName("remarks")
    val remarks: String?,
    @SerializedName("pageId")
    val pageId: List<String>?,
    @SerializedName("ebookName")
    val ebookName: String?,
    @SerializedName("ebookId")
    val ebookId: String?,
    @SerializedName("pageAccessCount")
    val pageAccessCount: Int?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("fileId")
    val fileId: String?,
    @SerializedName("classId")
    val classId: String?,
)
