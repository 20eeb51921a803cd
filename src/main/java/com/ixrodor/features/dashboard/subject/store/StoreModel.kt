/*
 * Exposes the store's network calls as suspend functions, and each one passes its ApiService
 * response through ApiHelper.toResult. ApiService is obtained from Koin through by inject(), which
 * resolves it lazily on first access.
 */
package com.ixrodor.features.dashboard.subject.store

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoreModel : StoreContract.Model, KoinComponent {
    val apiService: ApiService by inject()

    /**
     * Nullable ids are forwarded unchanged.
     */
    suspend fun getEbooks(assetId: String?, subjectId: String?, levelId: String?) =
        ApiHelper.toResult(apiService.getStoreEbooks(assetId, subjectId, levelId))

    suspend fun getFilterAssets() =
        ApiHelper.toResult(apiService.getFilterAssets(null, null, false))

    suspend fun getFilterLevels() =
        ApiHelper.toResult(apiService.getFilterLevels(null, null, false))

    /**
     * Unlike the other queries, this one requires both ids to be non-null.
     */
    suspend fun getFilterSubjects(schoolId: String, studentId: String) =
        ApiHelper.toResult(apiService.getFilterSubjectsByCountry(schoolId, studentId))

    suspend fun getPackages(assetId: String?, subjectId: String?, levelId: String?) =
        ApiHelper.toResult(apiService.getStudentPackages(assetId, subjectId, levelId))

    suspend fun getSubjectPackages(assetId: String?, subjectId: String?, levelId: String?) =
        ApiHelper.toResult(apiService.getStudentSubjectPackages(assetId, subjectId, levelId))
}
