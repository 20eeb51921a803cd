/*
 * Wraps the injected API service so callers get a Result instead of a raw response.
 */
package com.ixrodor.ivy

import com.ixrodor.ivy.api.ApiHelper
import com.ixrodor.ivy.api.IvyApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class IvyModel : KoinComponent, IvyContract.Model {
    private val apiService: Lazy<IvyApiService>

    init {
        // Lazy lookup by name: the binding named IvyApiService must be registered by the first
        // getVideoDetails call, not at construction.
        apiService = inject<IvyApiService>(StringQualifier("IvyApiService"))
    }

    suspend fun getVideoDetails(
        userId: String,
        experienceId: String? = null
    ) = ApiHelper.toResult(
        apiService.value.getVideoDetails(
            userId,
            experienceId
        )
    )
}
