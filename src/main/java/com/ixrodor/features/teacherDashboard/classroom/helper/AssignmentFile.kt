/*
 * Gson-mapped details of one assignment file: its name, stored URL and signed URL, each left null
 * when its key is absent.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

data class AssignmentFile(
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("fileUrl")
    val fileUrl: String? = null,
    @SerializedName("fileSignedUrl")
    val fileSignedUrl: String? = null
)
