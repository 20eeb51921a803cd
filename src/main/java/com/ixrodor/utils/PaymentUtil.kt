/*
 * Asks the server to initialise a payment through the injected ApiService and then, if asked,
 * hands the payment to the eSewa or Melderel SDK. The SDK's answer becomes a
 * SubjectPackageSubscription for onSuccessCallback or an ErrorPojo for onFailureCallback. The
 * default-callback entry only fixes the callback URL and forwards everything to initiatePayment.
 * For eSewa, the result handler listens on the caller's Signal and is connected before the
 * caller's launcher starts the eSewa screen, so the launcher's results must reach that Signal.
 * Melderel runs its own checkout and reports through a listener object instead.
 */
package com.ixrodor.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.esewa.android.sdk.payment.ESewaConfiguration
import com.esewa.android.sdk.payment.ESewaPayment
import com.esewa.android.sdk.payment.ESewaPaymentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melderel.checkout.helper.Config
import com.melderel.checkout.helper.MelderelCheckOut
import com.melderel.checkout.helper.OnCheckOutListener
import com.melderel.checkout.helper.PaymentPreference
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.ErrorPojo
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.Signal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Starts an eSewa or Melderel payment once the server has initialised it. Every outcome is reported
 * through onSuccessCallback or onFailureCallback.
 */
class PaymentUtil {
    companion object : KoinComponent {
        /**
         * Resolved lazily from Koin on first use, so a Koin module providing ApiService must be
         * loaded before any payment starts.
         */
        private val apiService by inject<ApiService>()

        /**
         * Same as initiatePayment with the callback URL fixed to the relative path
         * esewa/call-back-url. Because that value is non-empty, the eSewa branch never fails its
         * callback-URL check when entered from here.
         */
        suspend fun initiatePaymentWithDefaultCallback(
            activity: FragmentActivity,
            paymentType: PaymentType,
            endpoint: String,
            launchSdk: Boolean,
            payload: InitializePaymentPayload,
            extraData: Map<String, Any>? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            signal: Signal<ActivityResult>? = null,
            onLoading: ((Any?) -> Unit)? = null,
            onSuccessCallback: (Any?) -> Unit,
            onFailureCallback: (Any?) -> Unit,
        ) {
            initiatePayment(
                activity = activity,
                paymentType = paymentType,
                endpoint = endpoint,
                launchSdk = launchSdk,
                payload = payload,
                callbackUrl = "esewa/call-back-url",
                extraData = extraData,
                launcher = launcher,
                signal = signal,
                onLoading = onLoading,
                onSuccessCallback = onSuccessCallback,
                onFailureCallback = onFailureCallback,
            )
        }

        /**
         * Suspends for the server call first, and no SDK starts until that call returns. Any
         * response that is not Result.Success goes to onFailureCallback with one generic message.
         * On success, onLoading gets the response data. When launchSdk is false nothing else
         * happens, so neither result callback runs and the caller must finish the flow itself.
         */
        suspend fun initiatePayment(
            activity: FragmentActivity,
            paymentType: PaymentType,
            endpoint: String,
            launchSdk: Boolean,
            payload: InitializePaymentPayload,
            callbackUrl: String?,
            extraData: Map<String, Any>? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
            signal: Signal<ActivityResult>? = null,
            onLoading: ((Any?) -> Unit)? = null,
            onSuccessCallback: (Any?) -> Unit,
            onFailureCallback: (Any?) -> Unit,
        ) {
            when (
                val response =
                    ApiHelper.toResult(
                        apiService.initPayment(
                            url = endpoint,
                            initializePaymentPayload = payload,
                        ),
                    )
            ) {
                is Result.Success -> {
                    // Runs before any SDK is launched, and it also runs when launchSdk is false.
                    onLoading?.invoke(response.data)
                    if (launchSdk) {
                        when (paymentType) {
                            PaymentType.Esewa -> {
                                // A null or empty callback URL reports "Callback url is empty" and
                                // launches nothing.
                                if (callbackUrl.isNullOrEmpty().not()) {
                                    // The result handler is connected before the launch below, so
                                    // it is in place when the eSewa screen returns.
                                    // The handler of an earlier try is dropped first, so a result is handled once.
                                    signal?.slots?.clear()
                                    signal?.connect {
                                        // A result without a data Intent is dropped here, so
                                        // neither callback runs, even for a cancel that carries no
                                        // Intent.
                                        if (isNotNull(it.data).not()) {
                                            return@connect
                                        }

                                        // Only RESULT_OK and RESULT_CANCELED reach a callback;
                                        // every other code, 2 included, ends without one.
                                        when (it.resultCode) {
                                            Activity.RESULT_OK -> {
                                                val json =
                                                    Gson().fromJson(
                                                        it.data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation").toString(),
                                                        JsonObject::class.java,
                                                    )
                                                // productId and transactionDetails.referenceId
                                                // become the pid and rid of the subscription passed
                                                // to onSuccessCallback.
                                                val pid = json.get("productId").asString
                                                val transactionDetails =
                                                    json.get("transactionDetails").asJsonObject
                                                val refId = transactionDetails.get("referenceId").asString
                                                // paymentType 2 tags an eSewa subscription, and the
                                                // Melderel branch uses 1.
                                                onSuccessCallback.invoke(
                                                    SubjectPackageSubscription(
                                                        rid = refId,
                                                        pid = pid,
                                                        paymentType = 2,
                                                    ),
                                                )
                                            }

                                            // eSewa reports a failed payment with result code 2
                                            2 -> {
                                                it.data?.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
                                            }

                                            Activity.RESULT_CANCELED -> {
                                                // A cancel inside eSewa reports the localized
                                                // cancelledByUser string as an ErrorPojo.
                                                onFailureCallback.invoke(ErrorPojo(message = activity.getString(R.string.cancelledByUser)))
                                            }

                                            else -> {}
                                        }
                                    }
                                    // The client id and secret come from string resources, and the
                                    // environment name passed to the SDK is "test".
                                    val config: ESewaConfiguration =
                                        ESewaConfiguration()
                                            .clientId(activity.getString(R.string.esewaClientId))
                                            .secretKey(activity.getString(R.string.esewaKey))
                                            .environment("test")
                                    // The amount and package id are sent as text, so amount 150.0
                                    // becomes "150.0" and package 7 becomes "7". Null values stay
                                    // null rather than becoming the text "null".
                                    val p =
                                        ESewaPayment(
                                            payload.amount?.toString(),
                                            payload.productName,
                                            payload.packageId?.toString(),
                                            callbackUrl,
                                        )
                                    // The config and the payment reach ESewaPaymentActivity as
                                    // intent extras under the SDK's keys.
                                    val intent = Intent(activity, ESewaPaymentActivity::class.java)
                                    intent.putExtra("com.esewa.android.sdk.config", config)
                                    intent.putExtra("com.esewa.android.sdk.payment", p)
                                    // With a null launcher the screen never opens and no callback
                                    // fires, although the handler above is already connected.
                                    launcher?.launch(intent)
                                } else {
                                    onFailureCallback.invoke(ErrorPojo(message = "Callback url is empty"))
                                }
                            }

                            PaymentType.Melderel -> {
                                // Melderel takes the amount in hundredths, truncated by toLong. For
                                // example, 150.0 becomes 15000, 10.999 becomes 1099, and null
                                // becomes 0. A null packageId becomes the text "null".
                                val checkOutConfig: Config =
                                    Config
                                        .Builder(
                                            activity.getString(R.string.melderelKey),
                                            payload.packageId.toString(),
                                            payload.productName ?: "",
                                            ((payload.amount ?: 0.0) * 100).toLong(),
                                            object : OnCheckOutListener {
                                                override fun onError(
                                                    action: String,
                                                    errorMap: Map<String, Any>,
                                                ) {
                                                    // The message is the action, then three spaces, then
                                                    // the error map's toString.
                                                    onFailureCallback.invoke(ErrorPojo(message = "$action   $errorMap"))
                                                }

                                                override fun onSuccess(data: Map<String, Any>) {
                                                    // Only the token is kept from Melderel's result map.
                                                    // It is tagged as paymentType 1.
                                                    val subscription =
                                                        SubjectPackageSubscription(
                                                            melderelToken = data["token"]?.toString(),
                                                            paymentType = 1,
                                                        )
                                                    onSuccessCallback.invoke(subscription)
                                                }
                                            },
                                        ).paymentPreferences(
                                            object : ArrayList<PaymentPreference>() {
                                                // These are the payment options offered in the
                                                // Melderel checkout.
                                                init {
                                                    add(PaymentPreference.MELDEREL)
                                                    add(PaymentPreference.EBANKING)
                                                    add(PaymentPreference.MOBILE_BANKING)
                                                    add(PaymentPreference.SCT)
                                                }
                                            },
                                        ).additionalData(extraData)
                                        .build()
                                // Melderel shows its own checkout, so launcher and signal are not
                                // used on this path.
                                MelderelCheckOut(activity, checkOutConfig).show()
                            }
                        }
                    }
                }

                is Result.Error ->
                    onFailureCallback.invoke(ErrorPojo(message = "There was an error processing your request. Please try again later."))

                else ->
                    onFailureCallback.invoke(ErrorPojo(message = "There was an error processing your request. Please try again later."))
            }
        }
    }
}
