/*
 * Builds a Retrofit client for MelderelApi and turns raw Retrofit responses into Result values.
 * createApi configures an OkHttp client, a Gson converter and the base URL from Constant.url, and
 * builds a new client on every call. parseResponse maps a response to Result.Success, or to
 * Result.Error carrying an error text and a code string. The two methods share no state and can be
 * called in any order.
 */
package melderel

import com.google.gson.GsonBuilder
import com.melderel.checkout.api.MelderelApi
import com.melderel.utils.Constant
import com.melderel.utils.EmptyUtil
import com.melderel.utils.ErrorUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object MelderelServices {
    object MelderelApiFactory {
        fun createApi(): MelderelApi {
            val logging = HttpLoggingInterceptor()
            // BODY level logs the full request and response bodies.
            logging.level = HttpLoggingInterceptor.Level.BODY
            val httpClient = OkHttpClient.Builder()
            httpClient.c(30, TimeUnit.SECONDS)
            httpClient.b(30, TimeUnit.SECONDS)
            httpClient.a(HeaderInterceptor())
            httpClient.a(logging)
            val client = httpClient.build()

            return Retrofit.Builder()
                .baseUrl(Constant.url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().a()))
                .build()
                .create(MelderelApi::class.java)
        }

        /**
         * A successful response becomes Success, but its body must be non-null. A null body, as
         * for a 204, throws and ends in the catch below.
         */
        fun parseResponse(response: Response<Any>): Result<Any> {
            return try {
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    //error response
                    var error = ""
                    // With no error body the text stays empty, so ErrorUtil.parseError gets, for
                    // example, an empty string and "404".
                    if (EmptyUtil.isNotNull(response.errorBody())) {
                        val clonedBody = response.errorBody()!!
                        // bytes() reads and consumes the body, so it can only be read once.
                        error = clonedBody.bytes().toString(Charsets.UTF_8)
                    }
                    Result.Error(Throwable(ErrorUtil.parseError(error, response.code().toString())))
                }
            } catch (e: Exception) {
                if (EmptyUtil.isNotNull(e)) {
                    Result.Error(Throwable(ErrorUtil.parseThrowableError(e.message, "600")))
                } else {
                    Result.Error(Throwable(ErrorUtil.parseError("", "600")))
                }
            }
        }
    }
    val factory = MelderelApiFactory
}
