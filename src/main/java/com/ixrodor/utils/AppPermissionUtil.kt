/*
 * Requests the POST_NOTIFICATIONS runtime permission at most once per 24-hour window, using a
 * request timestamp kept in preferences, and offers the app's system settings page when the user
 * declines. checkNotificationPermission reads the stored time and, when the window has passed,
 * calls initializeNotificationPermission. That method registers a result launcher into the shared
 * requestPermissionLauncher, launches it only if the permission is not yet granted, and then
 * stores the current time. On denial the launcher callback calls showDialog, which opens this
 * package's details screen if the user picks the positive button. AndroidX requires
 * registerForActivityResult to run before the activity reaches STARTED, so the check belongs in
 * onCreate or earlier.
 */
package com.ixrodor.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.UserInterfaceUtil.Companion.showErrorDialog
import java.util.Date

class AppPermissionUtil {
    companion object {
        private const val PERMISSION = "NOTIFICATION"

        @SuppressLint("InlinedApi")
        private fun initializeNotificationPermission(context: Context?, activity: AppCompatActivity) {
            val isNotificationPermissionLabelTitleAvailable = true
            // The result callback runs after the user answers the system prompt, and only a denial
            // shows the settings dialog. Each call registers a new launcher and replaces the
            // shared one.
            requestPermissionLauncher =
                activity.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    if (!isGranted && isNotificationPermissionLabelTitleAvailable) {
                        showDialog(activity)
                    }
                }
            // When reached through checkNotificationPermission, context is never null there,
            // because that caller passes the activity when context is null.
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

            //save notification permission latest request date millis
            val timeMillis = Date().time
            // The timestamp is written even when the permission was already granted, so every call
            // that reaches this point restarts the 24-hour window.
            PreferenceUtil.getPreferences(context).edit()
                .putLong(Constants.NOTIFICATION_DATE, timeMillis).apply()
        }

        /**
         * Worked example: the stored time is 1,000,000 and now is 87,400,001, so the difference is
         * 86,400,001, which is over 86,400,000 ms, and the request runs again. A difference of
         * exactly 86,400,000 does not trigger it.
         */
        fun checkNotificationPermission(context: Context?, activity: AppCompatActivity) {
            //get the previously saved notification permission latest request date millis
            var saveDate: Long = 0L
            // If this check fails, preferences are not read and saveDate stays 0, so the request
            // path runs.
            if (isNotNull(context)) {
                val sharedPreferences = PreferenceUtil.getPreferences(context!!)
                // A missing key leaves saveDate at 0, which is how a first-ever call always
                // triggers the request.
                if (sharedPreferences.contains(Constants.NOTIFICATION_DATE)) {
                    saveDate = sharedPreferences.getLong(Constants.NOTIFICATION_DATE, 0L)
                }
            }

            //current date millis
            val currentDate = Date()

            //if the difference between current date millis and latest request date / previously saved date is > 24 hours (milliseconds in a day) then I request the permission again.
            if (saveDate == 0L || (currentDate.time - saveDate) > 86400000) {
                initializeNotificationPermission(context ?: activity, activity)
            }
        }

        /**
         * Builds the permission dialog from localized strings and opens the app's settings page
         * only when the dialog reports a result of exactly true.
         */
        fun showDialog(
            context: Context?
        ) {
            if (isNotNull(context)) {
                var titleLabel = ""
                var bodyLabel = ""
                if (PERMISSION == "NOTIFICATION") {
                    titleLabel = getLocalizedString(context, R.string.notificationPermissionTitle)
                    bodyLabel = getLocalizedString(context, R.string.notificationPermissionBody)
                }
                showErrorDialog(
                    context = context, title = bodyLabel, heading = titleLabel, isCancelOnTouchOutside = false,
                    positiveTitle = getLocalizedString(context, R.string.goToSettings),
                    negativeTitle = getLocalizedString(context, R.string.cancel)
                ).connect { result ->
                    if (result == true) {
                        context?.let {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // Produces a package:<name> URI, which tells
                            // ACTION_APPLICATION_DETAILS_SETTINGS which app's details screen to
                            // show.
                            val uri = Uri.fromParts("package", it.packageName, null)
                            intent.data = uri
                            it.startActivity(intent)
                        }
                    }
                }
            }
        }

        /**
         * Shared across every caller of the companion. Reading it before the first
         * initializeNotificationPermission call throws UninitializedPropertyAccessException.
         */
        lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    }
}
