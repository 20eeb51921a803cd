/*
 * Sends interaction payloads through an API service that Koin injects under the "IvyApiService"
 * qualifier. saveInteraction suspends until the call returns and hands the response to
 * ApiHelper.toResult, whose return value is not kept, so callers get no result back.
 */
package com.ixrodor.ivy.interactions

import com.ixrodor.ivy.api.ApiHelper
import com.ixrodor.ivy.api.IvyApiService
import com.ixrodor.ivy.interactions.helpers.pojos.IvyInteractionPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class IvyInteractionModel : KoinComponent, IvyInteractionContract.Model {

    /**
     * The injection is lazy and resolves on first access, so the Koin module must be loaded before
     * the first save.
     */
    private val apiService: IvyApiService by inject(StringQualifier("IvyApiService"))

    suspend fun saveInteraction(
        videoId: String,
        token: String,
        ivyInteractionPojo: IvyInteractionPojo
    ) {
        ApiHelper.toResult(
            apiService.saveInteractions(
                videoId,
                token,
                ivyInteractionPojo
            )
        )
    }

}
