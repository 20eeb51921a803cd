/*
 * Supplies the ongoing-announcements screen with two suspend network calls, each passing the
 * injected ApiService response through ApiHelper.toResult.
 */
package com.ixrodor.features.teacherDashboard.announcement.ongoing

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.teacherDashboard.announcement.helper.pojos.StopAnnouncementIdPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherAnnouncementOngoingModel: KoinComponent,
    TeacherAnnouncementOngoingContract.Model {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val apiService: ApiService by inject()

    /**
     * Always sends the fixed arguments 0, 100 and true.
     */
    override suspend fun getAnnouncementOngoing() =
        ApiHelper.toResult(apiService.getTeacherAnnouncementsOngoing(0, 100, true))

    override suspend fun stopAnnouncement(stopAnnouncementIdPojo: StopAnnouncementIdPojo) =
        ApiHelper.toResult(apiService.stopAnnouncement(stopAnnouncementIdPojo))
}
