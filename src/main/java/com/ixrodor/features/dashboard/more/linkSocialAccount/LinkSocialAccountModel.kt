/*
 * Sends the requests to fetch, link and unlink social accounts through the injected ApiService,
 * and wraps each response with ApiHelper.toResult. Every method suspends, so it must be called
 * from a coroutine.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.more.linkSocialAccount.helper.UnlinkSocialAccountPojo
import com.ixrodor.features.login.helper.SocialLoginPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinkSocialAccountModel : LinkSocialAccountContract.Model, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a missing definition fails at the first request
     * rather than at construction.
     */
    private val apiService: ApiService by inject()

    suspend fun getLinkedSocialAccounts() =
        ApiHelper.toResult(apiService.getLinkedSocialAccount())

    suspend fun linkSocialAccount(pojo: SocialLoginPojo) =
        ApiHelper.toResult(apiService.linkSocialAccount(pojo))

    suspend fun unLinkSocialAccount(pojo: UnlinkSocialAccountPojo) =
        ApiHelper.toResult(apiService.unlinkSocialAccount(pojo))

}
