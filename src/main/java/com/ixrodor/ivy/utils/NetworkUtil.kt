/*
 * Reports whether the device has a usable network and pushes later changes to a callback.
 * isNetworkAvailable makes a one-time check: the active network must have Wi-Fi, cellular or
 * Ethernet transport. subscribeToNetworkChange registers a ConnectivityManager callback that sends
 * true on onAvailable and false on onLost. releaseOnDestroy removes that callback when a
 * LifecycleOwner context is destroyed. The several same-signature aliases all delegate to these
 * two methods.
 */
package com.ixrodor.ivy.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NetworkUtil {

    companion object {

        /**
         * Utility to check if network is available
         */
        fun isNetworkAvailable(mContext: Context?): Boolean {

            // A null context reports no network.
            val cm = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false

            // On API 23 and up, an active network whose capabilities list none of the three
            // transports, such as Bluetooth only, yields false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                val activeNetwork = cm.activeNetwork
                if (activeNetwork == null) {
                    false
                } else {
                    val capabilities = cm.getNetworkCapabilities(activeNetwork)
                    when {
                        // getNetworkCapabilities gives null for a network the system no longer
                        // knows, for example one lost between the two calls.
                        capabilities == null -> false
                        capabilities.hasTransport(TRANSPORT_WIFI) -> true
                        capabilities.hasTransport(TRANSPORT_CELLULAR) -> true
                        capabilities.hasTransport(TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            } else {
                val networkCapabilities = cm.activeNetwork
                    ?: return false

                val actNw =
                    cm.getNetworkCapabilities(networkCapabilities) ?: return false

                when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        }

        // Other names callers use for the same check.
        fun isConnected(mContext: Context?): Boolean = isNetworkAvailable(mContext)
        fun isNetworkConnected(mContext: Context?): Boolean = isNetworkAvailable(mContext)
        fun checkNetworkAvailability(mContext: Context?): Boolean = isNetworkAvailable(mContext)
        fun checkNetworkStatus(mContext: Context?): Boolean = isNetworkAvailable(mContext)
        fun getNetworkStatus(mContext: Context?): Boolean = isNetworkAvailable(mContext)

        /**
         * Utility to subscribe to available network change
         */
        fun subscribeToNetworkChange(mContext: Context?, onUpdate: (Boolean) -> Unit) {
            // Any exception during setup is reported to onUpdate as available (true), not as
            // offline.
            try {
                val cm: ConnectivityManager? =
                    mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var isNetworkMetered: Boolean? = null


                    // A null context leaves cm null, so nothing is registered and onUpdate is
                    // never called.
                    cm?.let { manager ->
                        isNetworkMetered = manager.isActiveNetworkMetered

                        // Each call registers another callback. onUpdate runs on
                        // ConnectivityManager's callback thread, not necessarily the main thread.
                        // It goes when mContext (an activity) is destroyed.
                        val callback = object : ConnectivityManager.NetworkCallback() {
                            override fun onAvailable(network: Network) {
                                super.onAvailable(network)
                                onUpdate(true)
                            }

                            override fun onLost(network: Network) {
                                super.onLost(network)
                                onUpdate(false)
                            }
                        }
                        // A default-network callback follows only the system default network, and
                        // it gets onAvailable right away if one exists, so callers see an initial
                        // true.
                        manager.registerDefaultNetworkCallback(callback)
                        // The destroy observer is attached only after registration, so the
                        // callback it later unregisters is already known to the manager.
                        releaseOnDestroy(mContext, manager, callback)
                    }
                } else {
                    // Below API 24 the request matches only cellular and Wi-Fi, so Ethernet
                    // changes are not reported here, even though isNetworkAvailable accepts
                    // Ethernet.
                    val builder: NetworkRequest.Builder = NetworkRequest.Builder()
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    val networkRequest: NetworkRequest = builder.build()

                    cm?.let { manager ->
                        val callback =
                            object :
                                ConnectivityManager.NetworkCallback() {

                                // This callback fires for each matching network, so with Wi-Fi and
                                // cellular both up, losing one sends false while the other stays
                                // connected.
                                override fun onAvailable(network: Network) {
                                    super.onAvailable(network)
                                    onUpdate(true)
                                }

                                override fun onLost(network: Network) {
                                    super.onLost(network)
                                    onUpdate(false)
                                }
                            }
                        manager.registerNetworkCallback(networkRequest, callback)
                        releaseOnDestroy(mContext, manager, callback)
                    }

                }
            } catch (e: Exception) {
                // An error is reported once as true, and no callback stays registered for later
                // changes.
                onUpdate(true)
                Log.e("NetworkUtil -  ERROR", "NetworkChangeSubscription - ${e.message}")
            }
        }

        /**
         * Another name for subscribeToNetworkChange, with the same registration and the same
         * cleanup on destroy.
         */
        fun observeNetworkChange(mContext: Context?, onUpdate: (Boolean) -> Unit) =
            subscribeToNetworkChange(mContext, onUpdate)

        /** Unregisters [callback] when [context], an activity, is destroyed. */
        private fun releaseOnDestroy(context: Context?, manager: ConnectivityManager, callback: ConnectivityManager.NetworkCallback) {
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) manager.unregisterNetworkCallback(callback)
            })
        }

    }

}
