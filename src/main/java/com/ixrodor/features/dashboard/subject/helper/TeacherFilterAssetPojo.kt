/*
 * Gson-mapped id and name pair; @Keep stops code shrinking from stripping or renaming it.
 */
package com.ixrodor.features.dashboard.subject.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherFilterAssetPojo(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
)
