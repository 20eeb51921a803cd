/*
 * Sends the account-deletion request through the injected ApiService and wraps the response with
 * ApiHelper.toResult.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount.deleteConfirm

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeleteConfirmModel : DeleteConfirmContract.Model, KoinComponent {

    private val apiService by inject<ApiService>()

    suspend fun deleteAccount(params: HashMap<String, Any?>) =
        ApiHelper.toResult(apiService.deleteAccount(params["password"].toString()))
}
