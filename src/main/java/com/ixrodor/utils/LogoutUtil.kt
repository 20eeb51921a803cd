/*
 * Ends a user session from an Activity and can relaunch the app. logout first removes the stored
 * device token preference and shows a progress dialog, then asks FirebaseTokenUtil to remove the
 * device token. Only a true result from that request wipes the ebook history, library caches,
 * session preferences and notifications, and pauses downloads. When restart is true, restartApp
 * runs in either branch, after a 500 ms delay on the success path. clearUserData is a separate
 * wipe of downloaded ebooks, ebook services, stored notifications, role and email preferences and
 * Realm files.
 */
package com.ixrodor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrodor.MainActivity
import com.ixrodor.api.ApiUtils
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.services.EbookAssetService
import com.ixrodor.services.EbookHtmlDownloadService
import com.ixrodor.services.EbookZipExtractionService
import com.ixrodor.services.PushNotificationService
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun clearUserData(context: Context?) {

    //Remove all offline data
    removeAllDownloadedEbooks(context)

    // Services are stopped only when a Context exists, while the ebook removal and preference
    // calls around them receive the nullable context unchanged.
    if (context != null) {
        ApiUtils.stopServiceOf(context, EbookZipExtractionService::class.java)
    }
    if (context != null) {
        ApiUtils.stopServiceOf(context, EbookHtmlDownloadService::class.java)
    }
    if (context != null) {
        ApiUtils.stopServiceOf(context, EbookAssetService::class.java)
    }

    // Deletes every stored user notification; nothing happens if createDefaultQuery returns null.
    DatabaseHelper.createDefaultQuery(UserNotificationPojo::class)?.removeAll(null)

    PreferenceUtil.remove2(context, "ROLE")
    PreferenceUtil.remove2(context, "EMAIL")

    Realm.deleteRealm(RealmConfiguration.Builder(setOf()).build())
    val mainDbConfiguration = RealmConfiguration.Builder(setOf())
        .build()
    Realm.deleteRealm(mainDbConfiguration)
    IvyDownloadUtil.clearAllDownloads()
}

fun Activity.logout(restart: Boolean = true) {
    // Runs when the device token removal reports back; false skips the whole local wipe and at
    // most restarts.
    val callback: (Boolean) -> Unit = { result ->
        logMessage("Remove Token :: $result", null)
        if (result) {

            EbookViewingUtil.removeAllEbookHistory()
            LibraryHelper.clearAllAverageTree(LogoutBooleanCallback1)
            LibraryHelper.clearAllSearchSuggestions(LogoutBooleanCallback2)
            LibraryHelper.clearAllEbookPojo(LogoutBooleanCallback3)

            PreferenceUtil.remove2(this, "TOKEN")
            PreferenceUtil.remove2(this, "CHILD")
            PreferenceUtil.remove2(this, "FEATURES")

            PushNotificationService.notificationManager?.cancelAll()
            //Force Fully Stop Downloads
            GlobalScope.launch {
                // Pausing runs in a GlobalScope coroutine, and the 500 ms wait comes after the
                // pause request and before restartApp ends the process.
                IvyDownloadUtil.getDownloadService().getDownloadManager().pauseDownloads()
                delay(500)
                if (restart == true) restartApp()
            }

        } else if (restart == true) {
            restartApp()
        }
    }
    // Removed before the remote removal is requested, so this preference is gone whatever the
    // callback later reports.
    PreferenceUtil.remove2(this, "DEVICE_TOKEN")
    UserInterfaceUtil.showProgressDialog(
        this,
        this.getLocalizedString(R.string.loggingOut),
        this.getLocalizedString(R.string.pleaseWait),
        false
    )
    FirebaseTokenUtil.removeDeviceToken(this, callback)
}

/**
 * Starts MainActivity as the root of a fresh task, then ends the current process.
 */
fun Activity?.restartApp() {
    if (this?.packageName.isNotNull()) {
        val mStartActivity = Intent(this, MainActivity::class.java)
        val restartIntent = Intent.makeRestartActivityTask(mStartActivity.component)
        this?.startActivity(restartIntent)
        // exit(0) stops the process right after the restart intent is sent, so no code after this
        // call runs.
        Runtime.getRuntime().exit(0)
    }
}
