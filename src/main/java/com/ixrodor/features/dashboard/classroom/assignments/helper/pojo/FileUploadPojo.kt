/*
 * Pairs a file name with its size, both nullable; as a data class, its equality and hashing use
 * both fields.
 */
package com.ixrodor.features.dashboard.classroom.assignments.helper.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileUploadPojo(
    @SerializedName("fileName") var fileName: String? = null,

    @SerializedName("fileSize") var fileSize: Long? = null
)
