package com.ixrodor.features.parentDashboard.activity

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each call wraps one ApiService request with ApiHelper.toResult, and the service is resolved
 * through Koin.
 */
class ParentActivityModel : KoinComponent, ParentActivityContract.Model {

    /**
     * Resolved lazily by inject(), so Koin must have an ApiService bound before the first request,
     * not at construction.
     */
    private val apiServiceLazy: ApiService by inject()

    /**
     * isAssigned picks the endpoint: true asks for assigned classes, false for the child's
     * classes, both with the same studentId.
     */
    override suspend fun getChildClasses(
        studentId: Int,
        isAssigned: Boolean
    ) = ApiHelper.toResult(
        if (isAssigned)
            apiServiceLazy.getAssignedClasses(studentId = studentId)
        else
            apiServiceLazy.getChildClasses(studentId = studentId)
    )

    /**
     * The request always passes take = 5, so callers cannot change how many entries are asked for.
     */
    override suspend fun getDetailedActivity(studentId: Int, subjectCode: String) =
        ApiHelper.toResult(
            apiServiceLazy.getStudentActivityDetail(
                subjectCode = subjectCode,
                studentId = studentId,
                take = 5
            )
        )

    override suspend fun getStudentSummary(
        studentId: Int,
        userClass: String,
        session: String
    ) =
        ApiHelper.toResult(
            apiServiceLazy.getStudentSummary(
                studentId = studentId,
                userClass = userClass,
                session = session
            )
        )

    override suspend fun getSessionTiming(
        studentId: Int,
        userClass: String,
        session: String
    ) =
        ApiHelper.toResult(
            apiServiceLazy.getSessionTiming(
                studentId = studentId,
                userClass = userClass,
                session = session
            )
        )

    override suspend fun getProfileCreditDetail(
        studentId: Int,
        userClass: String,
        session: String
    ) =
        ApiHelper.toResult(
            apiServiceLazy.getProfileCredit(
                studentId = studentId,
                userClass = userClass,
                session = session
            )
        )

    override suspend fun getStudentInfoForParent(userClass: String) =
        ApiHelper.toResult(
            apiServiceLazy.getIntelStudentSummary(userClass = userClass)
        )

}
