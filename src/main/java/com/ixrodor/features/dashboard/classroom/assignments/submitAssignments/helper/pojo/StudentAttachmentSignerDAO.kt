/*
 * Gson request body naming the classes as a single classIds string, the files to upload, and the
 * assignment and submission they belong to; every field is nullable and mutable.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo

@Keep
data class StudentAttachmentSignerDAO(
    @SerializedName("classIds")
    var classes: String?,
    @SerializedName("file")
    var file: List<FileUploadPojo>?,
    @SerializedName("assignmentId")
    var assignmentId: String?,
    @SerializedName("submissionId")
    var submissionId: String?

)
