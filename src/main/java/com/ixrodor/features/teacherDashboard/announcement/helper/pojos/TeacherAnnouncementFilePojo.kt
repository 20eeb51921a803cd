/*
 * Carries one announcement attachment: title, type, URL and size map to JSON keys, while filePart
 * can hold the attachment as an OkHttp multipart part and file as a local file.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import okhttp3.MultipartBody

data class TeacherAnnouncementFilePojo(
    @SerializedName("fileTitle")
    val fileTitle: String? = null,

    @SerializedName("fileType")
    val fileType: String? = null,

    @SerializedName("fileUrl")
    val fileUrl: String? = null,

    @SerializedName("filePart")
    val filePart: MultipartBody.Part? = null,

    @SerializedName("file")
    val file: File? = null,

    @SerializedName("fileSize")
    private val fileSize: Long? = null,
): Serializable
