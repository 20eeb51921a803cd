/*
 * Turns a Retrofit response wrapped in BaseResponse into a Result. A success unwraps the payload,
 * and a 401 becomes an AuthError. Any other failure becomes an Error whose message comes from the
 * parsed error body. Any exception becomes an Error with code 600. toErrorPojo swaps
 * network-related messages for friendlier text and fills in a default when the message is empty.
 */
package com.ixrodor.ivy.api

import android.util.Log
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import retrofit2.Response
import retrofit2.Retrofit

class ApiHelper {

    companion object : KoinComponent {

        /**
         * Injected lazily under the "IvyRetrofit" qualifier and used only to decode error bodies.
         */
        private val retrofitInstance by inject<Retrofit>(
            qualifier = StringQualifier("IvyRetrofit"),
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        )

        fun <T> toResult(response: Response<BaseResponse<T>>): Result<T> {
            return try {
                if (response.isSuccessful) {
                    // A successful response with a null body throws here and ends in the catch as
                    // an Error with code 600.
                    val data = response.body()!!.getResult()
                    Result.Success(data)
                } else {
                    if (response.code() == 401){
                        // A 401 skips the error body and yields an AuthError with empty messages.
                        val errorResponse = ErrorPojo(401, "", "", listOf<Any>())
                        Result.AuthError(errorResponse)
                    } else {
                        var errorKey = "An error occurred, please try again later"
                        response.errorBody()?.let {
                            val error = retrofitInstance.responseBodyConverter<BaseResponse<Unit>>(
                                BaseResponse::class.java,
                                arrayOf()
                            ).convert(it)
                            // Message order is the parsed error field as text, then the message,
                            // then the default.
                            errorKey = error?.getError()?.toString() ?: error?.getMessage() ?: "An error occurred, please try again later"
                        }
                        Result.Error(error = response.code().toErrorPojo(errorKey))
                    }
                }
            } catch (e: Exception) {
                Log.e(this.toString(), e.message ?: "")
                // 600 stands in for a status when handling the response threw
                Result.Error(600.toErrorPojo(e.message))
            }
        }

        fun Int.toErrorPojo(message: String?): ErrorPojo{

            var errorMessage = message

            // The check ignores case: "Read timed out" becomes the unstable-network text, and
            // "Failed to connect to host" becomes the slow-server text.
            if (message?.lowercase()?.contains("timed out") == true) {
                errorMessage= "Looks like you have an unstable network at the moment, please try" +
                        " again when network stabilizes"
            } else if (message?.lowercase()?.contains("cannot connect") == true ||
                message?.lowercase()?.contains("failed to connect") == true) {
                errorMessage = "Looks like the server is taking too long to respond, " +
                        "please try again later"
            }

            if (errorMessage.isNullOrEmpty()) {
                errorMessage = "An error occurred, please try again later"
            }

            return ErrorPojo(this, errorMessage, null, null)
        }

    }
}
