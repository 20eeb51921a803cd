package com.ixrodor.features.dashboard.subject.store

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * apiService is injected lazily, so Koin must provide ApiService before the first call.
 */
class StoreModel : StoreContract.Model, KoinComponent {
    val apiService: ApiService by inject()

    suspend fun getEbooks(schoolId: String, studentId: String, subjectId: String) =
        ApiHelper.toResult(apiService.getStoreEbooks(schoolId, studentId, subjectId))

    /**
     * These arguments are fixed, so callers cannot narrow this request.
     */
    suspend fun getFilterAssets() =
        ApiHelper.toResult(apiService.getFilterAssets(null, null, false))

    suspend fun getFilterLevels() =
        ApiHelper.toResult(apiService.getFilterLevels(null, null, false))

    suspend fun getFilterSubjects(schoolId: String, studentId: String) =
        ApiHelper.toResult(apiService.getFilterSubjectsByCountry(schoolId, studentId))

    /**
     * Takes studentId before schoolId, unlike getEbooks; both are Strings, so swapped arguments
     * still compile.
     */
    suspend fun getPackages(studentId: String, schoolId: String, subjectId: String) =
        ApiHelper.toResult(apiService.getStudentPackages(studentId, schoolId, subjectId))

    suspend fun getSubjectPackages(studentId: String, schoolId: String, subjectId: String) =
        ApiHelper.toResult(apiService.getStudentSubjectPackages(studentId, schoolId, subjectId))
}
