/*
 * Adds headers to each request passing through this OkHttp interceptor and handles session
 * failures. intercept copies the request with device type, language, app version, bearer token and
 * device token read from PreferenceUtil, then proceeds. A 401 response, when
 * ActivityUtil.isNonAuthActivity() is true, schedules a dialog on the main thread, followed by
 * logout if a token is still saved. An exception while building or proceeding is logged, shown as
 * a toast unless it mentions cancellation, and replaced by a synthetic 599 response.
 */
package com.ixrodor.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixrodor.MstApplication
import com.ixrodor.app.R
import com.ixrodor.components.getSavedLanguage
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.ivy.utils.isNotNullAndNotEmpty
import com.ixrodor.utils.ActivityUtil
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.isNotEmpty
import com.ixrodor.utils.isNotNull
import com.ixrodor.utils.logDebug
import com.ixrodor.utils.logError
import com.ixrodor.utils.logout
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AuthInterceptor(val context: Context) : Interceptor, KoinComponent {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        // These four are shared by the build phase, the proceed phase and the error handling
        // below; an exception from the build phase skips the network call entirely.
        var originalResponse: Response? = null
        var request: Request? = null
        var exception: Exception? = null
        var url: String? = null
        try {
            // "in" is the legacy locale code for Indonesian; the server expects "id"
            val language = context.getSavedLanguage().let { if (it == "in") "id" else it }
            val builder: Request.Builder = original.newBuilder()
            builder.header("x-deviceType", "ANDROID")
            builder.header("x-device", "mobile")
            builder.header("Accept-Language", language)

            val token = PreferenceUtil.getString(context, "TOKEN")
            Timber.d("TOKEN ::", token)
            // The Authorization header is left out when no token is saved or it is empty, so
            // unauthenticated calls still go through.
            if (token.isNotNullAndNotEmpty()) {
                builder.header("Authorization", "Bearer $token")
            }


            val deviceToken = PreferenceUtil.getString(context, "DEVICE_TOKEN")
            // Skipped when the saved value equals the localized tokenForPlayServiceNotAvailable
            // string, so that text is not sent as a device token.
            if (deviceToken.isNotNullAndNotEmpty()
                && deviceToken != context.getLocalizedString(R.string.tokenForPlayServiceNotAvailable)
            )
                builder.header("x-deviceToken", deviceToken)

            builder.header("app_version", "2.00.01")
            builder.header("app_version_code", "20007")
            request = builder.build()

        } catch (e: Exception) {
            exception = e
            request = null
        }
        if (exception == null) {
            try {
                originalResponse = chain.proceed(request!!)
                MstApplication.currentActivityName.logDebug("Current Activity")
                if (originalResponse.code == 401) {
                    if (ActivityUtil.isNonAuthActivity()) {
                        // peekBody buffers a copy of the body, so the response returned below can
                        // still be read by the caller after the message is extracted.
                        val errorBody = originalResponse.peekBody(Long.MAX_VALUE)
                        // UI work is posted to the main looper because intercept runs on an OkHttp
                        // thread; the activity is looked up when the post runs, not when the 401
                        // arrived.
                        Handler(Looper.getMainLooper()).post {
                            val activity = MstApplication.currentActivity2
                            if (activity != null && !activity.isFinishing) {
                                val errorBodyString = if (errorBody.isNotNullAndNotEmpty()) {
                                    ApiHelper.extractErrorMessage(ApiHelper.parseErrorBody(errorBody))
                                } else {
                                    "Session expired. Please log in again."
                                }
                                val authTitle =
                                    context.getLocalizedString(R.string.error)

                                // With a token still saved, the user sees the auth dialog and is
                                // logged out on its signal; with no token, only a plain error
                                // dialog appears.
                                if (isNotEmpty(PreferenceUtil.getString(context, "TOKEN"))) {
                                    val signal = UserInterfaceUtil.showAuthErrorDialog(
                                        activity = activity,
                                        errorBody = errorBodyString,
                                        title = authTitle,
                                        callBack = false,
                                        errorBtnText = null
                                    )
                                    signal.connect {
                                        // Evaluated when the dialog signals: a current activity
                                        // named LoginActivity gives false, while any other
                                        // non-null name gives true.
                                        val isDeviceApproved =
                                            MstApplication.currentActivityName.isNotNull() &&
                                                MstApplication.currentActivityName != "LoginActivity"
                                        activity.logout(isDeviceApproved)
                                    }
                                } else {
                                    if (!activity.isFinishing && !activity.isDestroyed)
                                        UserInterfaceUtil.showErrorDialog(
                                            context = activity,
                                            title = errorBodyString,
                                            heading = authTitle
                                        )
                                }
                            }
                        }
                    }
                }
                // The 401 response is returned unchanged, so the caller still sees the status
                // after the dialog is scheduled.
                return originalResponse
            } catch (e: Exception) {
                exception = e
            }
        }
        exception?.let {
            it.logError(null)
            url = request?.url?.toString()
            url.logDebug("AuthInterceptor")
            Timber.e("AuthInterceptor", "${it.message} :: ${request?.url} ")

            // Errors whose message contains cancel in any letter case, such as a canceled call,
            // are logged but not toasted.
            if (!it.message.toString()
                    .contains("cancel", ignoreCase = true)
            ) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Fallback response when the request could not be built or executed
        if (originalResponse == null) {
            // Reached only when the request could not be built or proceed threw; the 599 code with
            // the original request lets callers handle it as an ordinary failed response.
            originalResponse = Response.Builder()
                .request(original)
                .protocol(Protocol.HTTP_1_1)
                .code(599)
                .message(
                    "There was an error processing your request. Please try again later."
                )
                .body(
                    ("There was an error processing your request. Please try again later.").toResponseBody(
                        null
                    )
                )
                .build()
        }
        return originalResponse
    }
}
