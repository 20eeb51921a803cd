/*
 * Declares the Retrofit endpoints for fetching event details and for posting quiz answers and
 * interactions. All of them are suspend calls that return Response, so non-2xx replies arrive as
 * values instead of exceptions.
 */
package com.ixrodor.ivy.api

import com.ixrodor.ivy.helper.IVYEventPojo
import com.ixrodor.ivy.interactions.helpers.pojos.IvyInteractionPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerContainerPojo
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface IvyApiService {
    /**
     * Retrofit's Query annotation is written fully qualified because this package declares its own
     * Query class.
     */
    @GET("embed/{userId}")
    suspend fun getVideoDetails(
        @Path("userId") token: String?,
        @retrofit2.http.Query("provider") provider: String?,
    ): Response<BaseResponse<IVYEventPojo>>

    /**
     * JvmSuppressWildcards keeps the body type as List<IvyAnswerContainerPojo> without a wildcard,
     * so Retrofit hands the converter the exact list type.
     */
    @POST("answers")
    @JvmSuppressWildcards
    suspend fun saveAnswers(
        @Header("Authorization") token: String?,
        @Header("x-has-end-of-lesson-quiz") hasEndLessonQuiz: Boolean,
        @Body answers: List<IvyAnswerContainerPojo>,
    ): Response<BaseResponse<Any>>

    @POST("videos/{videoId}/interactions")
    suspend fun saveInteractions(
        @Path("videoId") videoId: String?,
        @Header("Authorization") token: String?,
        @Body interactionPojo: IvyInteractionPojo
    ): Response<BaseResponse<Any>>

    companion object {}
}
