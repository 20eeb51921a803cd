/*
 * Fetches a student's assignment report from the API, with ApiService injected through Koin, and
 * turns the service response into a Result through ApiHelper.toResult.
 */
package com.ixrodor.features.parentDashboard.activity.assignments

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.parentDashboard.activity.assignments.helper.ChildAssignmentData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChildAssignmentsModel : ChildAssignmentContract.Model, KoinComponent {

    private val apiService by inject<ApiService>()

    /**
     * The query string goes to the service unchanged, and true is always passed as the third
     * argument.
     */
    suspend fun getChildAssignments(
        studentId: String,
        queryString: String
    ): Result<ChildAssignmentData> =
        ApiHelper.toResult(apiService.getChildAssignments(studentId, queryString, true))

}
