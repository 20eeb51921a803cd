/*
 * Wraps ApiService calls for the task screen. Each method suspends and turns the raw response into
 * a Result through ApiHelper.toResult. Assignment calls share one query string from buildQuery,
 * while session calls pass their flags directly, and the parent variants add a studentId. The
 * service is injected lazily from Koin on first use, so Koin must be started before any call.
 */
package com.ixrodor.features.dashboard.taskList.todayTask

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskAssignmentPrimaryPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionDataPojo
import com.ixrodor.features.dashboard.taskList.todayTask.helpers.pojos.TaskSessionPrimaryPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TodayTaskModel : KoinComponent, TodayTaskContract.Model {

    private val apiService by inject<ApiService>()

    companion object {
        /**
         * construct the query string values for the api endpoint
         */
        private fun buildQuery(page: Int, limit: Int, today: Boolean): String {
            // Example: page 2, limit 20 and today true give "today=true&limit=20&page=2".
            return "today=${today}&limit=${limit}&page=${page}"
        }
    }

    /**
     * The parameters come as page, today, limit, but they are passed to buildQuery as page, limit,
     * today.
     */
    suspend fun getTaskList(page: Int, today: Boolean, limit: Int): Result<TaskAssignmentPrimaryPojo> {
        return ApiHelper.toResult(
            apiService.getStudentTasks(
                buildQuery(page, limit, today)
            )
        )
    }

    suspend fun getParentsTaskList(
        page: Int,
        today: Boolean,
        limit: Int,
        studentId: Int
    ): Result<TaskAssignmentPrimaryPojo> {
        return ApiHelper.toResult(
            apiService.getParentStudentTasks(
                buildQuery(page, limit, today),
                studentId
            )
        )
    }

    suspend fun getUpcomingSession(
        isToday: Boolean
    ): Result<TaskSessionPrimaryPojo> {
        return ApiHelper.toResult(apiService.getUpcomingSessions(isToday))
    }

    suspend fun getParentsUpcomingSession(
        studentId: Int,
        isToday: Boolean
    ): Result<TaskSessionPrimaryPojo> {
        // The service takes isToday first and studentId second, the reverse of this method's
        // parameter order.
        return ApiHelper.toResult(apiService.getParentUpcomingSessions(isToday, studentId))
    }

    suspend fun getUpcomingInClassSession(
        isToday: Boolean,
        subjectId: Int?
    ): Result<List<TaskSessionDataPojo>> {
        // subjectId may be null and is passed on unchanged. Unlike the other session calls, the
        // result is a plain list rather than a primary wrapper.
        return ApiHelper.toResult(
            apiService.getUpcomingInClassSessions(
                isToday,
                10000,0,subjectId
            )
        )

    }

}
