/*
 * Sets up process-wide state at app start: the jLatexMath renderer, a Koin container with the API
 * modules, a static application context, tracking of the resumed activity, the download service
 * and, on Android O and later, a low-importance notification channel for downloads. Other code
 * reads appContext and currentActivity through the companion object, so both are only set once
 * onCreate has run. currentActivity also depends on the lifecycle callbacks registered here.
 */
package com.ixrodor.ivy

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.ixrodor.ivy.api.provideIvyApiHelperModule
import com.ixrodor.ivy.api.ivyApiModule
import com.ixrodor.ivy.helper.IvyDownloadUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.noties.jlatexmath.JLatexMathAndroid

open class IvyApplication : Application() {
    companion object {
        /**
         * Holds the Application itself, which lives as long as the process, so the static field
         * keeps no activity alive; the annotation silences the lint warning about static contexts.
         */
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
        /**
         * Set on every resume and cleared when that activity is destroyed, so it can still refer
         * to an activity that has since paused.
         */
        var currentActivity: Activity? = null
        /**
         * Id of the channel created below; download notifications must be posted with this same id
         * to land in it.
         */
        const val NOTIFICATION_CHANNEL_ID = "ivy_downloads"
        const val EXPERIENCE_DOWNLOAD_CHANNEL_DESCRIPTION = "Downloads of interactive videos"
    }

    override fun onCreate() {
        Log.d("IVY APPLICATION", "")
        super.onCreate()
        // The quiz draws $...$ formulas with jLatexMath, which reads its fonts through this context.
        JLatexMathAndroid.init(this)
        startKoin {
            androidContext(this@IvyApplication)
            appContext = this@IvyApplication
            modules(listOf(ivyApiModule, provideIvyApiHelperModule))
        }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // Identity check: the next activity is usually resumed before the previous one is
                // destroyed, so this keeps the older activity's destruction from clearing the
                // newer reference.
                if (currentActivity === activity) currentActivity = null
            }

        })
        // Called at startup for its effect; the returned service is discarded here.
        IvyDownloadUtil.getDownloadService()

        // Notification channels exist only from API 26; earlier versions post notifications
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NOTIFICATION_CHANNEL_ID.let {
                // Named after the app label; IMPORTANCE_LOW shows download progress without sound.
                NotificationChannel(
                    it,
                    applicationInfo.loadLabel(packageManager),
                    NotificationManager.IMPORTANCE_LOW
                )
            }

            channel.description = EXPERIENCE_DOWNLOAD_CHANNEL_DESCRIPTION
            // Re-creating a channel with the same id and values does nothing, so running this on
            // every start is harmless.
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
    }
}
