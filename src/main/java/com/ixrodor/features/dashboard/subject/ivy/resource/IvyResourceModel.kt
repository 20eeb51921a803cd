/*
 * Fetches a video's resources through the Koin-injected API service, suspending until done and
 * wrapping the response with ApiHelper.toResult for the presenter to branch on.
 */
package com.ixrodor.features.dashboard.subject.ivy.resource

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IvyResourceModel : IvyResourceContract.Model, KoinComponent {

    private val apiService: ApiService by inject()

    suspend fun getVideoResources(videoId: String) =
        ApiHelper.toResult(apiService.getVideoResources(videoId))
}
