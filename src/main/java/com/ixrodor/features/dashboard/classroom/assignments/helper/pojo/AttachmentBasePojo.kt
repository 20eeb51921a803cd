/*
 * Gathers one attachment's name, type, label, local file, size and OkHttp multipart part. Every
 * field is mutable and starts null, so an instance can be filled in step by step.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.File
import okhttp3.MultipartBody

@Keep
data class AttachmentBasePojo(
    @SerializedName("name") var name: String? = null,

    @SerializedName("type") var type: String? = null,

    @SerializedName("label") var label: String? = null,

    @SerializedName("filePart") var filePart: MultipartBody.Part? = null,

    @SerializedName("file") var file: File? = null,

    @SerializedName("fileSize") var fileSize: Long? = null
)
