package com.ixrodor.features.dashboard.classroom.teacherSession

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.AuthInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

class TeacherSessionModel : KoinComponent, TeacherSessionContract.Model {
    //region API CALLS
    private val apiService by inject<ApiService>()
    /**
     * Lazy injection does not postpone these two: building retrofitService during construction
     * resolves both, so Koin must be able to supply them when the model is created.
     */
    private val loggingInterceptor by inject<HttpLoggingInterceptor>()
    /**
     * Added after the logging interceptor, so logging sees each request before this one runs.
     */
    private val authInterceptor by inject<AuthInterceptor>()

    // Separate service on a client with long (30 minute) timeouts
    val retrofitService: ApiService = Retrofit.Builder()
        .baseUrl("https://api.classroom-app.example/api/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(1800, TimeUnit.SECONDS)
                .readTimeout(1800, TimeUnit.SECONDS)
                .writeTimeout(1800, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(authInterceptor)
                .build()
        )
        .build()
        .create(ApiService::class.java)

    /**
     * The service takes classroomId before the token here, the reverse of deleteRoom.
     */
    suspend fun getClassroomSessions(userToken: String, classroomId: String) = ApiHelper.processRequest(
        apiService.getSessions(classroomId, userToken)
    )

    suspend fun getParentClassroomSessions(userToken: String, childID: String, spinnerValue: Int) = ApiHelper.processRequest(
        apiService.getParentSessions(childID, userToken, spinnerValue)
    )

    /**
     * The trailing true is fixed; this wrapper never sends false.
     */
    suspend fun getInClassClassroomSessions(userToken: String, classroomId: String) = ApiHelper.processRequest(
        apiService.getInClassSessions(classroomId, userToken, true)
    )

    suspend fun getParentInClassSessions(userToken: String, childId: String, sessionId: Int) = ApiHelper.processRequest(
        apiService.getParentInClassSessions(childId, userToken, sessionId, true)
    )

    suspend fun authorizeSession(userToken: String) = ApiHelper.processRequest(
        apiService.getSessionToken(userToken)
    )

    /**
     * Argument order differs from this method's parameters: the token goes first, then roomId,
     * then classroomId.
     */
    suspend fun deleteRoom(userToken: String, classroomId: String, roomId: String) = ApiHelper.processRequest(
        apiService.deleteSession(userToken, roomId, classroomId)
    )

    suspend fun getSessionCount(userToken: String, classroomId: String) = ApiHelper.processRequest(
        apiService.getSessionReportCount(userToken, classroomId)
    )

    //endregion
}
