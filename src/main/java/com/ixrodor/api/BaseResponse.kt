/*
 * Generic envelope for API responses, deserialized by Gson through the serialized names; callers
 * read error or result, while the success flags and target URL stay private.
 */
package com.ixrodor.api

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(

    @SerializedName("__abp")
    @Expose
    private val __abp: Boolean = false,

    @SerializedName("error")
    @Expose
    val error: ErrorPojo? = null,

    @SerializedName("result")
    @Expose
    val result: T? = null,

    @SerializedName("success")
    @Expose
    private val success: Boolean = false,

    @SerializedName("targetUrl")
    @Expose
    private val targetUrl: String? = null,

    @SerializedName("unAuthorizedRequest")
    @Expose
    private val unAuthorizedRequest: Boolean = false
)
