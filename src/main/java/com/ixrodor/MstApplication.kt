/*
 * Sets up the application process after the IvyApplication start-up. It loads the API Koin module
 * into the global container, adds the helper module, tracks the resumed activity and creates the
 * notification channels. The companion fields are static and shared with any code that reads them.
 * currentActivityName holds a value only between resume and pause. currentActivity2 is kept until
 * that same activity is destroyed.
 */
package com.ixrodor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Context
import com.ixrodor.api.apiHelperModule
import com.ixrodor.api.apiModule
import com.ixrodor.ivy.IvyApplication
import com.ixrodor.services.PushNotificationService
import com.ixrodor.utils.logMessage
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

class MstApplication : IvyApplication() {
    override fun onCreate() {
        logMessage("MST APPLICATION")
        super.onCreate()
        synchronized(GlobalContext) {
            // GlobalContext.get() needs Koin to be started by this point. allowOverride = true
            // lets apiModule replace definitions of the same type that are already registered,
            // instead of failing.
            GlobalContext.get().loadModules(listOf(apiModule), allowOverride = true)
        }
        loadKoinModules(apiHelperModule)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // let is called without ?., so this block runs even when appContext is null.
                appContext.let {
                    currentActivityName = activity.javaClass.simpleName
                    currentActivity2 = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {
                appContext.let {
                    // Only the name is cleared on pause. currentActivity2 keeps pointing at the
                    // last resumed activity until that activity is destroyed.
                    currentActivityName = null
                }
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // The identity check stops an older activity being destroyed from clearing a newer
                // activity that has already resumed.
                if (currentActivity2 === activity) currentActivity2 = null
            }
        })
        // The property is only read here and its value is discarded.
        PushNotificationService.notificationManager
        PushNotificationService.createNotificationChannels(this)
    }

    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var currentActivityName: String? = null
        @JvmField
        var currentActivity2: Activity? = null
    }
}
