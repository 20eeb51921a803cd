package com.ixrodor.features.dashboard.subject.library

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Stateless repository: every call forwards to ApiService and wraps the response with
 * ApiHelper.toResult, so callers get a ResultType rather than the raw response.
 */
class LibraryModel : LibraryContract.Model, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so a missing binding fails at the first request,
     * not at construction.
     */
    private val apiService: ApiService by inject()

    override suspend fun getTeacherBooks(): ResultType<List<LibraryBookModel>?> {
        // Teacher calls take no arguments and always send latitude, longitude and radius as null.
        return ApiHelper.toResult(apiService.getTeacherEBooks(latitude = null, longitude = null, radius = null)
        )
    }

    override suspend fun getTeacherGeneralSubjects(): ResultType<List<LibraryBookModel>?> {
        return ApiHelper.toResult(apiService.getTeacherGeneralSubjects(latitude = null, longitude = null,
            radius = null))
    }

    override suspend fun getTeacherSubjects(): ResultType<List<LibrarySubjectModel>?> {
        return ApiHelper.toResult(apiService.getTeacherSubjects(latitude = null, longitude = null,
            radius = null))
    }

    override suspend fun getStudentEBooks(
        year: String,
        subjectId: String,
        refEntity: String
    ): ResultType<List<LibraryBookModel>?> {
        return ApiHelper.toResult(
            apiService.getStudentEBooks(
                year = year,
                subjectId = subjectId,
                refEntity = refEntity
            )
        )
    }

    override suspend fun getGeneralSubjects(
        year: String,
        subjectId: String,
        refEntity: String
    ): ResultType<List<LibraryBookModel>?> {
        return ApiHelper.toResult(
            apiService.getGeneralSubjects(
                year = year,
                subjectId = subjectId,
                refEntity = refEntity
            )
        )
    }

    override suspend fun getStudentSubjects(
        year: String,
        subjectId: String,
        refEntity: String
    ): ResultType<List<LibrarySubjectModel>?> {
        return ApiHelper.toResult(
            apiService.getStudentSubjects(
                year = year,
                subjectId = subjectId,
                refEntity = refEntity)
        )
    }

    override suspend fun getFilterSubjects(
        year: String,
        levelId: String
    ): ResultType<List<LibraryToggleModel>?> {
        // Unlike the asset and level filters, level is always false here rather than taken from
        // the caller's toggle.
        return ApiHelper.toResult(
            apiService.getFilterSubjects(
                year = year,
                levelId = levelId,
                level = false
            ))
    }

    /**
     * isChecked is passed through as the level flag, and year and subjectId go unchanged.
     */
    override suspend fun getFilterAssets(year: String, subjectId: String, isChecked: Boolean): ResultType<List<LibraryAssetModel>?> {
        return ApiHelper.toResult(
            apiService.getFilterAssets(
                subjectId = subjectId,
                year = year,
                level = isChecked
            ))
    }

    override suspend fun getFilterLevels(
        year: String,
        subjectId: String,
        isChecked: Boolean
    ): ResultType<List<LibraryToggleModel>?> {
        return ApiHelper.toResult(
            apiService.getFilterLevels(
                year = year,
                subjectId = subjectId,
                level = isChecked
            ))
    }
}
