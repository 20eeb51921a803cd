/*
 * Gson-mapped page of associated students: the items list plus search and total counts, which are
 * private and so unreadable by outside code.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

data class AssociatedStudentsPojo(
    @SerializedName("items")
    val items: List<AssociatedStudentItem>? = null,
    @SerializedName("searchCount")
    private val searchCount: Int? = null,
    @SerializedName("totalCount")
    private val totalCount: Int? = null
)
