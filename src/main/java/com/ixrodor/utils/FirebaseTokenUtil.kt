package com.ixrodor.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseTokenUtil {
    companion object {
        /**
         * A null context reports onUnavailable without touching Firebase.
         */
        fun fetchDeviceToken(context: Context?, receiver: DeviceTokenReceiver) {
            val isGoogleServicesAvailable = if (context.isNotNull()) {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context!!) == ConnectionResult.SUCCESS
            } else {
                false
            }

            if (isGoogleServicesAvailable) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener {
                        receiver.apply {
                            if (it.isSuccessful) {
                                // A successful task with a null result passes an empty string, so
                                // receivers must treat an empty string as no token.
                                onTokenReceived(it.result ?: "")
                            } else {
                                // On failure both listeners fire, so onStart can arrive twice.
                                onStart()
                            }
                        }
                    }
                    .addOnFailureListener {
                        receiver.onStart()
                    }
            } else {
                receiver.onUnavailable()
            }
        }

        /**
         * Deletes this device's messaging token. The callback hears true once it is gone, and
         * false when the deletion fails.
         * Without Play services no token was fetched (fetchDeviceToken reports onUnavailable), so
         * there is none to delete: Firebase is not touched and the callback hears true.
         */
        fun removeDeviceToken(context: Context, callback: (Boolean) -> Unit) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                RemoveDeviceTokenHandler(callback)(null)
                return
            }
            FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener { RemoveDeviceTokenHandler(callback)(it) }
                .addOnFailureListener { callback(false) }
        }
    }

    interface DeviceTokenReceiver {
        fun onStart()
        fun onTokenReceived(token: String)
        fun onUnavailable()
    }
}
