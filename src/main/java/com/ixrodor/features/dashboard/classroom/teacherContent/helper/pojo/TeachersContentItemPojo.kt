package com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps each JSON key named in an annotation onto a nullable field, leaving missing keys null.
 * The adapters read uploadType to choose folder, file or link display. fileSize is shown as text
 * as it stands, while fileSizeInt holds a number as a Double.
 */
data class TeachersContentItemPojo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("userId") val userId: Int? = null,
    @SerializedName("folderParentId") val folderParentId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("fileSizeInt") val fileSizeInt: Double? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("sharedOn") val sharedOn: String? = null,
    @SerializedName("uploadType") val uploadType: Int? = null,
    @SerializedName("fileExtension") val fileExtension: String? = null,
) : Serializable
