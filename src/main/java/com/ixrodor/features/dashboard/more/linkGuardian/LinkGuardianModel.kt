/*
 * Fetches the linked guardians and the user code, and removes a guardian, by calling the injected
 * ApiService and wrapping each response in a Result through ApiHelper.toResult.
 */
package com.ixrodor.features.dashboard.more.linkGuardian

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinkGuardianModel : KoinComponent,
    LinkGuardianContract.Model {

    /**
     * Resolved lazily through Koin on first use, so an ApiService definition must be registered
     * before any call.
     */
    private val apiService: ApiService by inject()

    override suspend fun getChildParent(): Result<List<ChildParentsPojo>> =
        ApiHelper.toResult(apiService.getChildParents())

    override suspend fun getUserCode(): Result<String> =
        ApiHelper.toResult(apiService.getUserCode())

    override suspend fun removeGuardian(guardianId: Int): Result<Any> {
        return ApiHelper.toResult(apiService.removeParent(guardianId))
    }
}
