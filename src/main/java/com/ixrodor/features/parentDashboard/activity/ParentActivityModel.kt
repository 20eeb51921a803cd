/*
 * Wraps ApiService calls for the parent activity screen: each suspending method makes one service
 * call and passes the response through ApiHelper.toResult, so callers get a uniform result type.
 * Koin injects the service lazily, on first use.
 */
package com.ixrodor.features.parentDashboard.activity

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ParentActivityModel : KoinComponent, ParentActivityContract.Model {

    private val apiServiceLazy: ApiService by inject()

    /**
     * Picks the assigned-classes endpoint when isAssigned is true and the child-classes endpoint
     * otherwise. Both calls take the same student id.
     */
    suspend fun fetchClasses(
        studentId: Int,
        isAssigned: Boolean
    ) = ApiHelper.toResult(
        if (isAssigned)
            apiServiceLazy.getAssignedClasses(studentId)
        else
            apiServiceLazy.getChildClasses(studentId)
    )

    /**
     * The request always passes limit = 5, so callers cannot change how many entries are asked for.
     */
    suspend fun getDetailedActivity(studentId: Int, endDate: String) =
        ApiHelper.toResult(
            apiServiceLazy.getStudentActivityDetail(
                userId = studentId,
                endDate = endDate,
                limit = 5
            )
        )

    /**
     * The parameters arrive as start, end, id, but the service receives the id first. The next two
     * methods reorder their arguments the same way.
     */
    suspend fun getStudentSummary(startDate: String, endDate: String, studentId: Int) =
        ApiHelper.toResult(apiServiceLazy.getStudentSummary(studentId, startDate, endDate))

    suspend fun getSessionTiming(startDate: String, endDate: String, studentId: Int) =
        ApiHelper.toResult(apiServiceLazy.getSessionTiming(studentId, startDate, endDate))

    suspend fun getProfileCreditDetail(startDate: String, endDate: String, studentId: Int) =
        ApiHelper.toResult(apiServiceLazy.getProfileCredit(studentId, startDate, endDate))

    suspend fun getStudentInfoForParent(studentId: String) =
        ApiHelper.toResult(apiServiceLazy.getIntelStudentSummary(studentId))

}
