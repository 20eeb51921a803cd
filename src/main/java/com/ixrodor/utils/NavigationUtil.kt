package com.ixrodor.utils

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.ixrodor.api.Result
import com.ixrodor.app.R
import com.ixrodor.features.userNotification.UserNotificationModel
import java.io.IOException
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NavigationUtil {
    companion object {
        fun buildDeepLinkUri(args: Bundle?, destination: String): Uri {
            var uri = destination
            // The explicit null comparison lets the compiler smart-cast args to non-null inside
            // the block.
            if (isNotNull(args) && args != null) {
                args.keySet()?.forEachIndexed { index, key ->
                    val value = args.getString(key)
                    if (isNotNullOrEmpty(value)) {
                        val separator = if (uri.contains("?")) "&" else "?"
                        uri = "$uri$separator$key=$value"
                    }
                }
            }
            return "myapp://$uri".toUri()
        }

        fun toJsonString(classType: Class<*>, arrayModel: Any?): String {
            val gson = Gson()
            val stringWriter = StringWriter()
            try {
                // Serializes using the given type rather than the runtime class, so the declared
                // generic or base type controls which fields are written. An IOException is
                // rethrown as Gson's unchecked JsonIOException.
                gson.toJson(arrayModel, classType, gson.newJsonWriter(stringWriter))
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            return stringWriter.toString()
        }

        fun navigateToDeepLink(fragment: Fragment, uri: Uri, slideAnimation: Boolean) {
            val navOptions = NavOptions.Builder()
            if (slideAnimation) {
                navOptions.run {
                    setEnterAnim(R.anim.slide_in_right)
                    setExitAnim(R.anim.slide_out_left)
                    setPopEnterAnim(R.anim.slide_in_left)
                    setPopExitAnim(R.anim.slide_out_right)
                }
            }
            // Without slideAnimation the options carry no animations. navigate throws if the
            // fragment has no NavController or no destination matches the URI.
            NavHostFragment.findNavController(fragment).navigate(uri, navOptions.build())
        }

        fun navigateToUserNotification(fragment: Fragment) {
            navigateToDeepLink(
                fragment,
                buildDeepLinkUri(null, "userNotification"),
                true
            )
        }

        /**
         * The bundle's string entries are forwarded as query parameters of the pdfView link.
         */
        fun navigateToPdfView(fragment: Fragment, args: Bundle?) {
            navigateToDeepLink(fragment, buildDeepLinkUri(args, "pdfView"), true)
        }

        fun navigateToDownloads(fragment: Fragment) {
            navigateToDeepLink(fragment, buildDeepLinkUri(null, "downloads"), true)
        }

        fun navigateToSearch(fragment: Fragment) {
            navigateToDeepLink(fragment, buildDeepLinkUri(null, "search"), true)
        }

        fun navigateToStudentSearch(fragment: Fragment) {
            navigateToDeepLink(fragment, buildDeepLinkUri(null, "studentSearch"), true)
        }

        /**
         * Starts a new IO-dispatcher scope not tied to any lifecycle, so this returns at once and
         * the caller gets no result. A null id is sent as an empty string, and the outcome is only
         * written to the debug log.
         */
        fun markAsSeen(userNotificationModel: UserNotificationModel, notificationId: String?) {
            CoroutineScope(Dispatchers.IO).launch {
                val markAsSeen = userNotificationModel.updateNotification(notificationId.orEmpty())
                if (markAsSeen is Result.Success<*>) {
                    Timber.tag("markAsSeen").d("markPushNotificationAsSeen: True")
                } else {
                    Timber.tag("markAsSeen").d("markPushNotificationAsSeen: False")
                }
            }
        }

        class NotificationNavigation {
            companion object
        }
    }
}
