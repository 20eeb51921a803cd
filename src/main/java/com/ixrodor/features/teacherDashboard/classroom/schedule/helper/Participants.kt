/*
 * Holds a session's participants as two nullable id lists under the JSON keys class and student.
 * The no-argument constructor leaves both null, and both are var so they can be filled later.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Participants(
    @SerializedName("class") var classes: List<Int>?,
    @SerializedName("student") var students: List<Int>?
): Serializable{
    constructor(): this(null,null)
}
