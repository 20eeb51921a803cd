/*
 * Wraps a list of StudentIvyListItem with search and total counts, all nullable.
 */
package com.ixrodor.features.teacherDashboard.classroom.students.helper

import androidx.annotation.Keep

@Keep
data class StudentIvyListPojo(
    val items: List<StudentIvyListItem>?,
    val searchCount: Int?,
    val totalCount: Int?
)
