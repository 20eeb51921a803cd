/*
 * Describes one class a teacher teaches, as filled by Gson from the classId, className, subjectId,
 * subjectName and classType keys. Every field defaults to null.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherClassesItemPojo(
    @SerializedName("classId")
    private var classId: Int? = null,
    @SerializedName("className")
    private var className: String? = null,
    @SerializedName("subjectId")
    private var subjectId: Int? = null,
    @SerializedName("subjectName")
    private var subjectName: String? = null,
    @SerializedName("classType")
    private var classType: String? = null
) {
    /**
     * Only classId, className and subjectId have getters; subjectName and classType cannot be read
     * from outside.
     */
    fun getClassId(): Int? {
        return classId
    }
    fun getClassName(): String? {
        return className
    }
    fun getSubjectId(): Int? {
        return subjectId
    }
}
