/*
 * Loads the teacher's classes and grades through an injected ApiService, with ApiHelper.toResult
 * wrapping each response.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewAnnouncementDetailModel : NewAnnouncementDetailContract.Model, KoinComponent {
    
    /**
     * Koin's inject() resolves this lazily, on first access.
     */
    private val apiService: ApiService by inject()
    
    suspend fun getClasses() = ApiHelper.toResult(apiService.getTeacherClasses())

    suspend fun getGrades() = ApiHelper.toResult(apiService.getTeacherGrades())
}
