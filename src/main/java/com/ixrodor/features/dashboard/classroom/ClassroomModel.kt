/*
 * Fetches classroom settings, subjects and details through an ApiService that Koin resolves,
 * passing each raw response through ApiHelper.toResult. Parent variants take the classroom id, and
 * the parent detail call also takes a student id.
 */
package com.ixrodor.features.dashboard.classroom

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClassroomModel : KoinComponent, ClassroomContract.Model {

    /**
     * Koin's inject delegate resolves ApiService lazily on first use, so an ApiService binding
     * must be registered before any fetch method runs.
     */
    private val apiService by inject<ApiService>()

    suspend fun getClassroomSetting() = ApiHelper.toResult(apiService.getClassroomSetting())

    suspend fun getClassroomSubjects() = ApiHelper.toResult(apiService.getClassroomSubjects())

    suspend fun getClassroomDetail(classroomId: Int) = ApiHelper.toResult(apiService.getClassroomDetail(classroomId))

    suspend fun getParentClassroomDetail(classroomId: Int, studentId: Int) =
        ApiHelper.toResult(apiService.getParentClassroomDetail(classroomId, studentId))

    suspend fun getParentClassroomSubjects(classroomId: Int) =
        ApiHelper.toResult(apiService.getParentClassroomSubjects(classroomId))
}
