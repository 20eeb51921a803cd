package com.ixrodor.features.teacherDashboard.classroom.schedule.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Participants(
    @SerializedName("class") var classX: List<Int>?,
    @SerializedName("student") var student: List<Int>?
): Serializable{
    constructor(): this(null,null)
}
