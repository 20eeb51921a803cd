/*
 * Data layer for this feature, reached through suspend functions. Each call hits an ApiService
 * endpoint, and ApiHelper.toResult wraps the response. Koin supplies the service lazily, on first
 * use.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinkChildAccountModel: KoinComponent, LinkChildAccountContract.Model {

    private val apiService: ApiService by inject()

    suspend fun verifyCode(map: HashMap<String, Any>) =
        ApiHelper.toResult(apiService.linkChildAccount(map))

    suspend fun removeChild(childEmail : String) =
        ApiHelper.toResult(apiService.removeChild(childEmail))

}
