/*
 * Sends announcements to the server: each method passes its argument to the matching call on the
 * injected ApiService and wraps the reply with ApiHelper.toResult, so callers get a Result.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.AnnouncementLinkPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.helper.PostAnnouncementPojo
import okhttp3.MultipartBody
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitConsentPojo
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos.AnnouncementSubmitGeneralPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubmitAnnouncementModel : SubmitAnnouncementContract.Model, KoinComponent{

    /**
     * Koin resolves this lazily on first use, so an ApiService definition must be registered
     * before any submit call runs.
     */
    private val apiService: ApiService by inject()

    override suspend fun submitConsentAnnouncement(pojo: AnnouncementSubmitConsentPojo): Result<List<PostAnnouncementPojo>> {
        return ApiHelper.toResult(apiService.submitConsentAnnouncement(pojo))
    }

    override suspend fun submitGeneralAnnouncement(pojo: AnnouncementSubmitGeneralPojo): Result<List<PostAnnouncementPojo>> {
        return ApiHelper.toResult(apiService.submitGeneralAnnouncement(pojo))
    }

    /**
     * There is no separate identifier parameter, so whatever marks the announcement being edited
     * must be inside the pojo.
     */
    override suspend fun updateGeneralAnnouncement(pojo: AnnouncementSubmitGeneralPojo): Result<List<PostAnnouncementPojo>> {
        return ApiHelper.toResult(apiService.updateGeneralAnnouncement(pojo))
    }

    /**
     * The caller builds the multipart part. This returns one link pojo rather than a list.
     */
    override suspend fun submitAttachment(file: MultipartBody.Part): Result<AnnouncementLinkPojo> {
        return ApiHelper.toResult(apiService.submitAnnouncementAttachment(file))
    }


}
