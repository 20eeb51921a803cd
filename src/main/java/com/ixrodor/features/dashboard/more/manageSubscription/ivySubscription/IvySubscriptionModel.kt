/*
 * Fetches the subscription list from the Koin-injected ApiService and wraps the raw response into
 * a Result with ApiHelper.toResult. It suspends, so the presenter calls it from inside its
 * coroutine scope.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription

import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper.IvySubscriptionPojo
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IvySubscriptionModel : KoinComponent, IvySubscriptionContract.Model {

    private val apiService: ApiService by inject()

    suspend fun fetchIvySubscriptions() : Result<List<IvySubscriptionPojo>> {
        return ApiHelper.toResult(apiService.getIvySubscriptions())
    }

}
