/*
 * Turns Retrofit responses into Result values. toResult maps a successful body's result to
 * Success. A 401 on a non-auth screen becomes AuthError. Any other failure becomes Error, with
 * text taken from the parsed error body and then rewritten by buildErrorPojo into a user-facing
 * message. Any exception along the way, including a null success body, becomes an Error with code
 * 600.
 */
package com.ixrodor.api

import com.google.errorprone.annotations.Keep
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.isNotNullOrEmpty
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

@Keep
class ApiHelper {
    companion object : KoinComponent {
        /**
         * The Retrofit instance is resolved from Koin once, on first use, under a lock.
         */
        private val retrofitInstance: Retrofit by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        fun parseErrorBody(errorBody: ResponseBody): BaseResponse<Any?>? {
            val converter: Converter<ResponseBody, BaseResponse<Any?>> =
                retrofitInstance.responseBodyConverter<BaseResponse<Any?>>(BaseResponse::class.java, arrayOfNulls<Annotation>(0))
            var data: BaseResponse<Any?>? = null
            try {
                // Returns null if conversion throws, and extractErrorMessage turns that null into
                // the generic text.
                data = converter.convert(errorBody)
            } catch (exception: Exception) {
            }
            return data
        }

        fun extractErrorMessage(resp: BaseResponse<*>?): String {
            // error.message is preferred over error.details. A null response or missing error
            // gives the generic text.
            return resp?.error?.message ?: resp?.error?.details ?: "There was an error processing your request. Please try again later."
        }

        fun buildErrorPojo(code: Int, originalMessage: String?): ErrorPojo {
            // Locale.ROOT keeps the keyword matching the same whatever the device language is.
            val lowerMsg = originalMessage?.lowercase(Locale.ROOT) ?: ""
            // The first matching branch wins. For example, "Read timed out" gives the
            // unstable-network text, while the code passed in is kept unchanged.
            val friendlyMessage = when {
                lowerMsg.contains("timed out") || lowerMsg.contains("unable to resolve host") -> "Looks like you have an unstable network at the moment, please try again when network stabilizes"
                lowerMsg.contains("cannot connect") || lowerMsg.contains("failed to connect") -> "Looks like the server is taking too long to respond, please try again later"
                lowerMsg.contains("malformed json") || lowerMsg.contains("end of input") -> "There was an error processing your request. Please try again later."
                lowerMsg.contains("token has expired") -> "Session expired. Please log in again."
                else -> originalMessage
            }
            return ErrorPojo(
                code,
                if (friendlyMessage.isNullOrEmpty()) "There was an error processing your request. Please try again later." else friendlyMessage,
                null,
                null
            )
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> toResult(response: Response<BaseResponse<T>>): Result<T> {
            return try {
                if (response.isSuccessful)
                    // A null body throws here and ends up as the 600 error.
                    Result.Success(response.body()!!.result as T)
                else {
                    // The shortcut applies only when ActivityUtil.isNonAuthActivity() is true. A
                    // 401 on other screens takes the normal path and becomes an Error with code
                    // 401.
                    if (response.code() == 401 && ActivityUtil.isNonAuthActivity())
                        return Result.AuthError(ErrorPojo(401, "", "", listOf()))
                    var errorMessage: String? = "There was an error processing your request. Please try again later."
                    val errorBody = response.errorBody()
                    if (errorBody.isNotNullOrEmpty())
                        errorMessage =  extractErrorMessage(parseErrorBody(errorBody!!))
                    Result.Error(buildErrorPojo(response.code(), errorMessage))
                }
            } catch (e: Exception) {
                Timber.e(e.message ?: "", toString())
                // Code 600 marks a failure raised while handling the response, not an HTTP status.
                Result.Error(buildErrorPojo(600, e.message))
            }
        }
    }
}
