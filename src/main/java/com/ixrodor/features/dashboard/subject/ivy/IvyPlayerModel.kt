/*
 * Fetches an embed URL for an id from the injected ApiService and wraps the response with
 * ApiHelper.toResult. Koin resolves the service lazily on first use.
 */
package com.ixrodor.features.dashboard.subject.ivy

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IvyPlayerModel : IvyPlayerContract.Model, KoinComponent {
    private val apiService: ApiService by inject()
    suspend fun getEmbedUrl(id: String) = ApiHelper.toResult(apiService.getEmbedURL(id))
}
