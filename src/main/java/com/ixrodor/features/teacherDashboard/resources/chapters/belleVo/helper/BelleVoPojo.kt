package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson-mapped, serializable report for one video with its students, passed to the detail screen
 * under "REPORT"; equality and hashing cover videoId, title and students.
 */
class BelleVoPojo : Serializable {

    @SerializedName("videoId")
    private var videoId: String? = null

    @SerializedName("title")
    private var title: String? = null

    /**
     * Starts as an empty list and has a private setter, so outside code only reads it; the
     * presenter filters it by masteryStatus.
     */
    @SerializedName("students")
    var students: ArrayList<BelleVoStudentPojo> = ArrayList()
        private set

    constructor()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BelleVoPojo

        return if (videoId != other.videoId) false
        else if (title != other.title) false
        else students == other.students
    }

    override fun hashCode(): Int {
        var result = videoId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + students.hashCode()
        return result
    }

    override fun toString(): String {
        return "BelleVoPojo(videoId=$videoId, title=$title, students=$students)"
    }
}
