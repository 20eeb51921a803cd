package com.ixrodor.features.dashboard.more.account

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountModel : AccountContract.Model, KoinComponent {
    private val apiService: ApiService by inject()

    /**
     * Must be called from a coroutine; ApiHelper.toResult wraps the logout response as data or
     * error.
     */
    suspend fun logoutUser() = ApiHelper.toResult(apiService.logoutUser())
}
