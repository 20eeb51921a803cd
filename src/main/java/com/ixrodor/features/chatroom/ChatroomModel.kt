/*
 * Fetches the user's chat rooms from the Koin-injected ApiService and wraps the response with
 * ApiHelper.toResult.
 */
package com.ixrodor.features.chatroom

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatroomModel: ChatroomContract.Model, KoinComponent {
    /**
     * by inject() resolves ApiService lazily, on first use.
     */
    private val apiServiceLazy: ApiService by inject()

    suspend fun getChatRoomsOfUser() = ApiHelper.toResult(apiServiceLazy.getChatRoomsOfUser())



}
