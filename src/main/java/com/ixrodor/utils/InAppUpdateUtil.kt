/*
 * Runs the Google Play in-app update flow for an activity, asking Play at most about once every 24
 * hours. checkAndUpdateApp first checks the date stored under "APP_UPDATE". It then fetches
 * AppUpdateInfo, stores today's date and starts either the flexible or the immediate flow. Both
 * flows send Play's intent through the launcher that initialize registers, so initialize must run
 * first. The flexible flow also registers an install-state listener that offers a restart snackbar
 * once the download finishes. All state lives in this singleton: the cached manager, the single
 * listener, the isAppUpdating flag and updateType.
 */
package com.ixrodor.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.signal.Signal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
object InAppUpdateUtil {

    /**
     * Request codes passed to startUpdateFlowForResult. The starter lambdas ignore the
     * request-code argument, so results arrive only through the launcher callback, not
     * onActivityResult.
     */
    private const val APP_UPDATE_CODE_IMMEDIATE = 100
    private const val APP_UPDATE_CODE_FLEXIBLE = 101

    private var appUpdateManager: AppUpdateManager? = null
    private var listener: InstallStateUpdatedListener? = null
    /**
     * Set to true on DOWNLOADING and cleared in removeListener. While it is true,
     * checkAndUpdateApp returns early, so a second flow cannot start during a download.
     */
    private var isAppUpdating = false
    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Written by checkAndUpdateApp for UPDATE_AVAILABLE and read by the launcher callback, which
     * shows its toasts only for IMMEDIATE.
     */
    var updateType: Int? = null
    private var currentState: Int? = null

    private val TAG = InAppUpdateUtil::class.java.simpleName

    // True when the stored check date is more than a day old or cannot be read
    private fun checkIfAppUpdateIsShown(activity: AppCompatActivity?): Boolean {
        val strDate = PreferenceUtil.getString(activity, "APP_UPDATE")

        return try {
            val parsedDate = InteractionDateTimeUtil.parseDateTime(strDate)

            val calendar = Calendar.getInstance()
            calendar.time = parsedDate

            val calendarNow = Calendar.getInstance()

            val difference = calendarNow.timeInMillis - calendar.timeInMillis
            // 86,400,000 ms is 24 hours. For example, a date stored at 10:00 yesterday checked at
            // 10:01 today gives 86,460,000, so the result is true.
            difference > 86400000L
        } catch (e: Exception) {
            // A missing or unparsable date lands here. The current time is stored in the
            // yyyy-MM-dd'T'HH:mm:ss:SSS pattern, and true is returned so the first run still
            // checks.
            mstLogInfo(e.printStackTrace())
            val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS", Locale.getDefault()).format(Date())
            PreferenceUtil.putString2(activity, "APP_UPDATE", sdf)
            true
        }

    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED. A null
     * activity throws at the !!. Without this call, launcher stays null and neither update flow
     * ever shows Play's screen.
     */
    fun initialize(activity: AppCompatActivity?) {
        launcher = activity!!.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        UserInterfaceUtil.showToast(
                            activity,
                            "App Updated Successfully",
                            true
                        )
                    }
                }

                // An immediate update is blocking, so cancelling it finishes the activity instead
                // of letting the user continue.
                Activity.RESULT_CANCELED -> {
                    mstLogDebug("App Updated Cancel")
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        UserInterfaceUtil.showToast(activity, "App Updated Cancelled", true)
                        activity.finish()
                    }
                }

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    if (updateType == AppUpdateType.IMMEDIATE) {
                        UserInterfaceUtil.showToast(
                            activity,
                            "Unable to update the app. Please update the app manually from the Google Play Store",
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses a fresh manager rather than the cached one. The signal emits only on success. On
     * failure, or with a null activity, nothing is emitted and the connect block in
     * checkAndUpdateApp never runs.
     */
    private fun isUpdateAvailable(activity: Activity?): Signal<AppUpdateInfo> {
        val signal = Signal<AppUpdateInfo>()

        if (isNotNull(activity)) {
            val appUpdateManager = AppUpdateManagerFactory.create(activity!!)

            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                mstLogDebug("Update is available", tag = "Update Check")
                signal.emit(info)
            }.addOnFailureListener {
                mstLogDebug("Update Failed", tag = "Update Check")
                mstLogInfo(it.printStackTrace())
            }
        }

        return signal
    }

    /**
     * Flexible is preferred whenever Play allows it, and immediate is the fallback.
     */
    internal fun getUpdateType(appUpdateInfo: AppUpdateInfo): Int {
        return if (appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                    .build()
            )
        ) {
            AppUpdateType.FLEXIBLE
        } else {
            AppUpdateType.IMMEDIATE
        }
    }

    internal fun updateAppImmediately(activity: AppCompatActivity?, appUpdateInfo: AppUpdateInfo) {
        if (isNotNull(activity)) {
            // Adapts Play's start request into an IntentSenderRequest for the launcher, passing
            // flagsValues then flagsMask in the builder's argument order. If launcher is null, the
            // flow is silently dropped.
            val forResult =
                IntentSenderForResultStarter { intentSender, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                    val builder = IntentSenderRequest.Builder(intentSender)

                    builder.setFillInIntent(fillInIntent)
                    builder.setFlags(flagsValues, flagsMask)
                    val finalTask = builder.build()

                    launcher?.launch(finalTask)
                }

            getAppUpdateManager(activity)?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                forResult,
                APP_UPDATE_CODE_IMMEDIATE
            )
        }
    }

    internal fun updateAppFlexibly(activity: AppCompatActivity?, appUpdateInfo: AppUpdateInfo) {
        // The listener is registered before the flow starts, so no install-state change from this
        // flow is missed.
        registerListener(activity)

        if (isNotNull(activity)) {
            val forResult =
                IntentSenderForResultStarter { intentSender, _, fillInIntent, flagsMask, flagsValues, _, _ ->
                    val builder = IntentSenderRequest.Builder(intentSender)

                    builder.setFillInIntent(fillInIntent)
                    builder.setFlags(flagsValues, flagsMask)
                    val finalTask = builder.build()

                    launcher?.launch(finalTask)
                }

            getAppUpdateManager(activity)?.startUpdateFlowForResult(
                appUpdateInfo, AppUpdateType.FLEXIBLE, forResult, APP_UPDATE_CODE_FLEXIBLE
            )
        }
    }

    private fun getAppUpdateManager(activity: AppCompatActivity?): AppUpdateManager? {
        if (isNull(activity)) {
            return null
        }
        // Created once and reused by every later call, whichever activity is passed then.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity!!)
        }
        return appUpdateManager
    }

    private fun registerListener(activity: AppCompatActivity?) {
        mstLogDebug("registerListener")

        // The previous listener is unregistered first, so only one listener is registered with the
        // manager and status callbacks are not doubled.
        listener?.let {
            getAppUpdateManager(activity)?.unregisterListener(it)
        }

        // The new listener captures this activity, and all later snackbars, toasts and dialogs go
        // to it.
        listener = InstallStateUpdatedListener { state ->
            onInstallStateChanged(activity, state)
        }

        listener?.let {
            getAppUpdateManager(activity)?.registerListener(it)
        }
    }

    private fun onInstallStateChanged(activity: AppCompatActivity?, state: InstallState) {
        val resultTxt: String?
        currentState = state.installStatus()

        // PENDING, DOWNLOADING and DOWNLOADED return without unregistering, because more updates
        // follow. INSTALLING only logs. The other listed states end the flow and remove the
        // listener.
        when (currentState) {
            InstallStatus.PENDING -> {
                return
            }

            InstallStatus.DOWNLOADING -> {
                isAppUpdating = true
                return
            }

            InstallStatus.INSTALLING -> {
                resultTxt = "Update Installing"
                mstLogDebug(resultTxt, tag = TAG)
            }

            InstallStatus.DOWNLOADED -> {
                popupSnackBarForCompleteUpdate(activity)
                return
            }

            InstallStatus.INSTALLED -> {
                resultTxt = "Update Installed"
                mstLogDebug(resultTxt, tag = TAG)
                removeListener(activity)
            }

            InstallStatus.FAILED -> {
                resultTxt = "Update Failed"
                mstLogDebug(resultTxt, tag = TAG)
                mstLogDebug(state.installErrorCode())
                removeListener(activity)
                // On failure, the activity is sent a back press and then an error dialog is shown
                // on it.
                activity?.onBackPressedDispatcher?.onBackPressed()
                UserInterfaceUtil.showErrorDialog(activity, "Failed to update the app")
            }

            InstallStatus.CANCELED -> {
                resultTxt = "Update Cancelled"
                mstLogDebug(resultTxt, tag = TAG)
                removeListener(activity)
                UserInterfaceUtil.showToast(
                    activity,
                    "Update cancelled by the user",
                    true
                )
            }

            InstallStatus.UNKNOWN -> {
                resultTxt = "Update Unknown"
                mstLogDebug(resultTxt, tag = TAG)
                removeListener(activity)
                UserInterfaceUtil.showToast(
                    activity,
                    "Unable to update the app at the moment",
                    true
                )
            }

            else -> {
                removeListener(activity)
                resultTxt = "Update Status could not be identified"
                mstLogDebug(resultTxt, tag = TAG)
            }
        }
    }

    private fun popupSnackBarForCompleteUpdate(activity: AppCompatActivity?) {
        // The snackbar needs a CoordinatorLayout with id clMain in this activity. If there is
        // none, no prompt appears and the downloaded update waits for installUpdate.
        val coordinatorLayout = activity?.findViewById<CoordinatorLayout>(R.id.clMain)

        if (isNotNull(coordinatorLayout)) {
            val snackbar = Snackbar.make(
                coordinatorLayout!!,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
            // RESTART calls completeUpdate, which installs the downloaded update and restarts the
            // app.
            snackbar.setAction("RESTART") {
                installUpdate(activity)
            }
            val primaryColor = getCompatColor(R.color.primary, activity)
            snackbar.setActionTextColor(primaryColor)

            snackbar.show()
        }
    }

    internal fun installUpdate(activity: AppCompatActivity?) {
        getAppUpdateManager(activity)?.completeUpdate()
    }

    /**
     * Clears the updating flag even if no listener is set. The listener field itself is kept, and
     * registerListener unregisters it again later.
     */
    private fun removeListener(activity: AppCompatActivity?) {
        isAppUpdating = false
        if (isNotNull(listener)) {
            getAppUpdateManager(activity)?.unregisterListener(listener!!)
        }
    }

    /**
     * The checks run in order: a null activity, an update already downloading, then fewer than 24
     * hours since the last check. isSilent only hides the "no update" and "unknown" toasts, never
     * the update flows themselves.
     */
    fun checkAndUpdateApp(activity: AppCompatActivity?, isSilent: Boolean = true) {
        if (isNull(activity)) {
            return
        }
        if (isAppUpdating) {
            return
        }

        if (!checkIfAppUpdateIsShown(activity)) {
            return
        }

        isUpdateAvailable(activity).connect { info ->
            mstLogDebug(info.updateAvailability(), tag = "Is Update Available")

            // The date is refreshed only after Play answers, so a failed fetch does not push back
            // the next check.
            val todayDate = InteractionDateTimeUtil.getTodayDate()

            PreferenceUtil.putString2(
                activity,
                "APP_UPDATE",
                todayDate
            )

            when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    updateType = getUpdateType(info)
                    if (updateType == AppUpdateType.FLEXIBLE) {
                        updateAppFlexibly(activity, info)
                    } else {
                        updateAppImmediately(activity, info)
                    }
                }

                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    if (isSilent.not()) {
                        UserInterfaceUtil.showToast(
                            activity,
                            "No Updates available",
                            false
                        )
                    }
                }

                // An immediate update that was already started is resumed in the immediate flow.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    updateAppImmediately(activity, info)
                }

                UpdateAvailability.UNKNOWN -> {
                    if (isSilent.not()) {
                        UserInterfaceUtil.showToast(
                            activity,
                            "Unable to update the app at the moment",
                            false
                        )
                    }
                }
            }
        }
    }
}
