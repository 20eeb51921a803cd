/*
 * Wraps each library request of the injected ApiService in ApiHelper.toResult, so callers get a
 * Result instead of the raw response. Teacher calls send no asset, subject or level filter, while
 * the student calls and filter lookups forward the caller's values. Every method is a suspend
 * function, so it must be called from a coroutine. The class holds no state beyond the lazily
 * injected service. Most methods return the Result directly, but getAverageTree hands it to a
 * callback instead.
 */
package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LibraryModel : LibraryContract.Model, KoinComponent {

    /**
     * Resolved through Koin on first use, so a Koin context must be started before any method here
     * runs.
     */
    private val apiService: ApiService by inject()

    /**
     * All three filters are sent as null, as in the two teacher calls that follow.
     */
    suspend fun getTeacherBooks() =
        ApiHelper.toResult(apiService.getTeacherEBooks(assetId = null, subjectId = null, levelId = null)
        )

    suspend fun getTeacherGeneralSubjects() =
        ApiHelper.toResult(apiService.getTeacherGeneralSubjects(assetId = null, subjectId = null,
            levelId = null))

    suspend fun getTeacherSubjects() =
        ApiHelper.toResult(apiService.getTeacherSubjects(assetId = null, subjectId = null,
            levelId = null))

    /**
     * The caller's year becomes levelId and refEntity becomes assetId, and the next two methods
     * use the same mapping.
     */
    suspend fun getStudentEBooks(
        year: String?,
        subjectId: String?,
        refEntity: String?
    ) =
        ApiHelper.toResult(
            apiService.getStudentEBooks(
                assetId = refEntity,
                subjectId = subjectId,
                levelId = year
            )
        )

    suspend fun getGeneralSubjects(
        year: String?,
        subjectId: String?,
        refEntity: String?
    ) =
        ApiHelper.toResult(
            apiService.getGeneralSubjects(
                assetId = refEntity,
                subjectId = subjectId,
                levelId = year
            )
        )

    suspend fun getStudentSubjects(
        year: String?,
        subjectId: String?,
        refEntity: String?
    ) =
        ApiHelper.toResult(
            apiService.getStudentSubjects(
                assetId = refEntity,
                subjectId = subjectId,
                levelId = year)
        )

    /**
     * The subject's average tree from the server, handed over with initialLoad = false since it
     * is never a stored copy.
     */
    suspend fun getAverageTree(subjectId: Int?, onResult: (Result<LibraryAverageTreePojo>, Boolean) -> Unit) =
        onResult(ApiHelper.toResult(apiService.getAverageTree(subjectId.toString())), false)

    /**
     * isStore is always false here, unlike the two filter lookups below, which pass the caller's
     * isChecked flag.
     */
    suspend fun getFilterSubjects(
        year: String,
        levelId: String
    ) =
        ApiHelper.toResult(
            apiService.getFilterSubjects(
                levelId = levelId,
                assetId = year,
                isStore = false
            ))

    suspend fun getFilterAssets(year: String, subjectId: String, isChecked: Boolean) =
        ApiHelper.toResult(
            apiService.getFilterAssets(
                subjectId = subjectId,
                levelId = year,
                isStore = isChecked
            ))

    suspend fun getFilterLevels(
        year: String?,
        subjectId: String?,
        isChecked: Boolean
    ) =
        ApiHelper.toResult(
            apiService.getFilterLevels(
                assetId = year,
                subjectId = subjectId,
                isStore = isChecked
            ))
}
