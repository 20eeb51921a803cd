/*
 * Wraps two attendance API calls so the presenter receives Result values instead of raw responses,
 * using an ApiService injected through Koin.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.AttendanceReportPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PresentReportModel:PresentReportContract.Model, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so an ApiService binding must be registered
     * before either method runs.
     */
    private val apiService: ApiService by inject()

    /**
     * Argument order here is classId, roomId, statusCode, while the presenter's
     * getAttendanceReport takes statusCode before roomId.
     */
    suspend fun getAttendanceStatus(
        classId:String, roomId:String, statusCode:Int
    ): Result<AttendanceReportPojo> {
        return ApiHelper.toResult(apiService.getAttendanceReport(classId, roomId, statusCode))
    }

    suspend fun toggleAttendance(
        classId:String, roomId:String, statusCode:Int
    ): Result<Any> {
        return ApiHelper.toResult(apiService.toggleAttendance(classId, roomId, statusCode))
    }

}
