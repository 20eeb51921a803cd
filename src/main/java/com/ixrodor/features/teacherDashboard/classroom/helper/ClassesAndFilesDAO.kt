/*
 * Bundles the data for a class-and-files request: multipart file parts, a classes string, file
 * upload records and attachment records.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo

import java.io.Serializable

import okhttp3.MultipartBody

/**
 * None of the fields has a default value, so every caller must pass all four, even when some are
 * null.
 */
data class ClassesAndFilesDAO(
    @SerializedName("filesPart")
    val filesPart: List<MultipartBody.Part>?,

    @SerializedName("classes")
    val classes: String?,

    @SerializedName("fileUpload")
    val fileUpload: List<FileUploadPojo>?,

    @SerializedName("attachments")
    val attachments: List<AttachmentBasePojo>?,

    ): Serializable
