package com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo

import com.google.gson.annotations.SerializedName

/**
 * A [Subject] data structure contain specific data for subject id and subject name
 * @property name as the name of the subject
 * @property id as the id of the subject
 */
class Subject : java.io.Serializable {
    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("name")
    private var name: String? = null

    /**
     * Two subjects are equal only when id and name both match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subject) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Example: id = 1 and name = null give 1, then 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subject(id=$id, name=$name)"
    }
}
