/*
 * Wraps ApiService calls for the teacher-session screen: each method suspends and passes the raw
 * service response through ApiHelper.toResult. The service is injected lazily through Koin, so it
 * is resolved on first use, and the class needs a started Koin context. Every method forwards the
 * user token along with ids, and the class keeps no state beyond the injected service.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherSessionModel : KoinComponent, TeacherSessionContract.Model {
    //region API CALLS
    private val apiService by inject<ApiService>()
    // The report download goes through the app's own service
    val retrofitService: ApiService get() = apiService

    suspend fun getClassroomSessions(userToken: String, classroomId: String) = ApiHelper.toResult(
        apiService.getSessions(classroomId, userToken)
    )

    suspend fun getParentClassroomSessions(userToken: String, childID: String, spinnerValue: Int) = ApiHelper.toResult(
        apiService.getParentSessions(childID, userToken, spinnerValue)
    )

    suspend fun getInClassClassroomSessions(userToken: String, classroomId: String) = ApiHelper.toResult(
        apiService.getInClassSessions(classroomId, userToken, true)
    )

    suspend fun getParentInClassSessions(userToken: String, childId: String, sessionId: Int) = ApiHelper.toResult(
        apiService.getParentInClassSessions(childId, userToken, sessionId, true)
    )

    suspend fun authorizeSession(userToken: String) = ApiHelper.toResult(
        apiService.getSessionToken(userToken)
    )

    /**
     * Argument order differs here, since the service takes roomId before classroomId, unlike this
     * method's parameters.
     */
    suspend fun deleteRoom(userToken: String, classroomId: String, roomId: String) = ApiHelper.toResult(
        apiService.deleteSession(userToken, roomId, classroomId)
    )

    suspend fun getSessionCount(userToken: String, classroomId: String) = ApiHelper.toResult(
        apiService.getSessionReportCount(userToken, classroomId)
    )

    //endregion
}
