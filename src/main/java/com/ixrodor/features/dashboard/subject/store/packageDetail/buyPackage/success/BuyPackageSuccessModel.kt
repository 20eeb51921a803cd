/*
 * Wraps the backend call that submits a subject package subscription, turning the ApiService
 * response into a result through ApiHelper.toResult.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.success

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BuyPackageSuccessModel : KoinComponent, BuyPackageSuccessContract.Model {

    /**
     * Resolved lazily through Koin on first access, so a missing ApiService definition only fails
     * when subjectPackageSubscription first runs.
     */
    private val apiService: ApiService by inject()

    /**
     *  Fetching the subject package success response
     */
    suspend fun subjectPackageSubscription(subscription: SubjectPackageSubscription) =
        ApiHelper.toResult(apiService.subjectPackageSubscription(subscription))
}
