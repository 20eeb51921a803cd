/*
 * Fetches the report data for one video and class from the Koin-injected ApiService. The raw
 * response is wrapped through ApiHelper.toResult, and callers must invoke it from a coroutine.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherBelleVoModel: KoinComponent, TeacherBelleVoContract.Model {

    private val apiService: ApiService by inject()

    suspend fun getBelleVo(videoId: String, classId: String) =
        ApiHelper.toResult(apiService.getBelleVo(videoId, classId))
}
