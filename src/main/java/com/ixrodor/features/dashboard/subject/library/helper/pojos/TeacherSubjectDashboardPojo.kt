/*
 * Maps one Gson page of subjects, a search count, a total count and the subject list, each
 * possibly null.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import com.google.gson.annotations.SerializedName

data class TeacherSubjectDashboardPojo(
        @SerializedName("searchCount")
        val searchCount: Int? = null,
        @SerializedName("totalCount")
        val totalCount: Int? = null,
        @SerializedName("items")
        val items: List<SubjectPojo>? = null
)
