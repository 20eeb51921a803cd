package com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo

import java.io.Serializable

/**
 * Groups one teacher's name and id with the content items shown in that teacher's section.
 */
data class TeacherContentDAO(
    val name: String,
    val teacherId: Int,
    val contents: MutableList<TeachersContentItemPojo>
) : Serializable
