/*
 * Fetches student, parent and teacher announcements and submits consent, each method calling one
 * ApiService endpoint and wrapping its response with ApiHelper.toResult.
 */
package com.ixrodor.features.dashboard.more.notices

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementConsentDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoticesModel : NoticesContract.Model, KoinComponent {

    /**
     * Injected lazily through Koin, so ApiService must be registered before any method here first
     * runs.
     */
    private val apiService: ApiService by inject()

    /**
     * Requests only page 0 with 100 records per page, so no later pages are fetched.
     */
    suspend fun getAnnouncements() = ApiHelper.toResult(
        apiService.getStudentAnnouncements(
            pageNumber = 0,
            recordPerPage = 100,
            isMobile = true
        )
    )

    /**
     * The parentId argument is sent as childUserId, and unlike the student and teacher calls no
     * isMobile flag is passed.
     */
    suspend fun getParentAnnouncements(parentId: String) = ApiHelper.toResult(
        apiService.getParentAnnouncements(
            childUserId = parentId,
            pageNumber = 0,
            recordPerPage = 100
        )
    )

    suspend fun getTeacherAnnouncements() = ApiHelper.toResult(
        apiService.getTeacherAnnouncements(
            pageNumber = 0,
            recordPerPage = 100,
            isMobile = true
        )
    )

    suspend fun submitAnnouncementConsent(announcementConsentDAO: AnnouncementConsentDAO) =
        ApiHelper.toResult(
            apiService.submitAnnouncementConsent(
                announcementConsentDAO = announcementConsentDAO
            )
        )

    /**
     * Takes the same payload type as submitAnnouncementConsent but sends it to the parent
     * endpoint.
     */
    suspend fun submitAnnouncementConsentParent(announcementConsentDAO: AnnouncementConsentDAO) =
        ApiHelper.toResult(
            apiService.submitAnnouncementConsentParent(
                announcementConsentDAO = announcementConsentDAO
            )
        )
}
