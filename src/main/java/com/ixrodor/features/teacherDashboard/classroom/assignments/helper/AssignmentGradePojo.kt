/*
 * Holds one grade option parsed by Gson; every field is nullable and defaults to null, so missing
 * JSON keys leave it unset, and toString prints all four.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.helper

import com.google.gson.annotations.SerializedName

data class AssignmentGradePojo(
    @SerializedName("description")
    var description: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var type: String? = null
) {
    override fun toString(): String {
        return "AssignmentGradePojo(description=$description, id=$id, name=$name, type=$type)"
    }
}
