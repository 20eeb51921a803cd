/*
 * Fetches a classroom's student summaries in three categories, plus a teacher's students, by
 * calling the Koin-provided ApiService and passing each response through ApiHelper.toResult.
 */
package com.ixrodor.features.teacherDashboard.classroom.students

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StudentsModel: StudentsContract.Model, KoinComponent {

    /**
     * Resolved from Koin on the first API call rather than when the model is built.
     */
    private val apiService: Lazy<ApiService> = inject()

    /**
     * Page and size pass through unchanged, null included; each list call fixes its own category
     * string, then "Name" and true.
     */
    override suspend fun getIvyStudentSummaryList(classId: String, page: Int?, size: Int?) =
        ApiHelper.toResult(apiService.value.getIvyStudentList(classId, page, size, "IVy", "Name", true))

    override suspend fun getEbookStudentSummaryList(classId: String, page: Int?, size: Int?) =
        ApiHelper.toResult(apiService.value.getEbookStudentList(classId, page, size, "Ebook", "Name", true))

    override suspend fun getGeneralStudentSummaryList(classId: String, page: Int?, size: Int?) =
        ApiHelper.toResult(apiService.value.getGeneralStudentList(classId, page, size, "General", "Name", true))

    override suspend fun getTeacherStudents() =
        ApiHelper.toResult(apiService.value.getTeacherStudents())
}
