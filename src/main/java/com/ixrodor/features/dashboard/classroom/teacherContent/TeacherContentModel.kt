/*
 * Wraps the API calls for teacher content. Each suspend function passes the service response
 * through ApiHelper.toResult. ApiService is injected lazily through Koin, so Koin must be started
 * before the first call.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherContentModel : TeacherContentContract.Model,
    KoinComponent {

    private val apiService: ApiService by inject()

    suspend fun getClassTeachers(classId: String) =
        ApiHelper.toResult(
            apiService.getTeachersInClass(classId)
        )

    suspend fun getParentClassTeachers(classId: String, studentId: String) =
        ApiHelper.toResult(
            apiService.getParentTeachersInClass(classId, studentId)
        )

    suspend fun getResourceAccess(resourceId: Int, classId: Int) =
        ApiHelper.toResult(
            apiService.getResourcesAccess(resourceId, classId)
        )

    /**
     * The service receives userId, classId, teacherId and folderParentId in that order, with both
     * trailing arguments null.
     */
    suspend fun getTeachersContent(userId: Int, teacherId: Int, classId: Int, folderParentId: Int) =
        ApiHelper.toResult(
            apiService.getTeachersContent(
                userId,
                classId,
                teacherId,
                folderParentId,
                null,
                null
            )
        )

}
