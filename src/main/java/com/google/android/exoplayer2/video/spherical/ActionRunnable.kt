/*
 * Dispatches on kind to one of nine branches, casting target and argument to the types that branch
 * expects. A wrong type throws ClassCastException, and a null where a branch uses !! throws
 * NullPointerException. The branches share no state and only read the three constructor values.
 * Most branches hand off to a static helper or navigate from a fragment, while kinds 0 and 1 do
 * their work here.
 */
package com.google.android.exoplayer2.video.spherical

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import androidx.appcompat.app.AppCompatDialog
import androidx.navigation.fragment.findNavController
import banking.BankingScreen
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.melderel.utils.`ViewUtil$Companion$setSearchListener$1`
import com.ixrodor.MstApplication
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.AuthInterceptor
import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.addTutorCredit.AddTutorCreditFragment
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.BuyPackageFragment
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.ivy.IvyPlayerActivity
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import okhttp3.ResponseBody

/** Runs one of several unrelated callbacks, chosen by [kind], on [target] with [argument]. */
public class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                var surfaceTexture: SurfaceTexture? = null
                val sphericalView = target as SphericalGLSurfaceView
                var surface: Surface? = null
                val newSurfaceTexture = argument as SurfaceTexture
                // We also need to release SurfaceTexture and Surface used previously
                surfaceTexture = sphericalView.surfaceTexture
                surface = sphericalView.surface
                val newSurface = Surface(newSurfaceTexture)
                sphericalView.surfaceTexture = newSurfaceTexture
                sphericalView.surface = newSurface
                val sphericalSurfaceListeners = sphericalView.videoSurfaceListeners
                for (listener in sphericalSurfaceListeners) {
                    listener.z(newSurface)
                }
                // Release happens only after every listener has received the new surface. A null
                // old value, as when the view had no texture yet, is skipped.
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }
            1 -> {
                val supplier = target as Supplier<String?>?
                val runnable = argument as Runnable
                val currentThread = Thread.currentThread()
                val oldName = currentThread.name
                // trySetName returns false when the name can't be set, for example on a
                // SecurityException, and then the old name is not restored on exit. The supplier
                // must be non-null.
                val restoreName: Boolean = Callables.trySetName(supplier!!.get(), currentThread)
                // The finally block restores the name even when runnable throws, so the thread
                // does not keep the borrowed name.
                try {
                    runnable.run()
                } finally {
                    if (restoreName) {
                        Callables.trySetName(oldName, currentThread)
                    }
                }
            }
            2 -> {
                `ViewUtil$Companion$setSearchListener$1`.a(target as BankingScreen?, argument as String?)
            }
            3 -> {
                AuthInterceptor.showAuthErrorDialog(target as ResponseBody?, argument as AuthInterceptor?)
            }
            4 -> {
                val responseBody = target as AuthInterceptor?
                val e = argument as Exception?
                val activity = MstApplication.currentActivity
                // The dialog is skipped when no activity is current or it is finishing or
                // destroyed, which avoids showing a dialog on a window that is going away.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val progressDialog: AppCompatDialog? = UserInterfaceUtil.progressDialog
                    // The message comes from the error built with code 700 and e's message, and
                    // falls back to the fixed text when that message is null. The title is the
                    // localized error string read through the interceptor's context, so both e and
                    // target must be non-null.
                    UserInterfaceUtil.showErrorDialog(activity,
                        ApiHelper.buildErrorPojo(700, e!!.message).getMessage() ?: "There was an error processing your request. Please try again later.",
                        getLocalizedString(responseBody!!.context, R.string.error, null))
                }
            }
            5 -> {
                val packageSubscription2 = target as SubjectPackageSubscription?
                val addTutorCreditFragment2 = argument as AddTutorCreditFragment?
                val bundle5 = Bundle()
                // The success screen gets the subscription plus the name and email from the
                // fragment's profile, under these exact keys; the fragment must be non-null.
                bundle5.putSerializable("SUBJECT_PACKAGE_SUBSCRIPTION", packageSubscription2)
                bundle5.putSerializable("USERNAME", addTutorCreditFragment2!!.mProfile.getFullName())
                bundle5.putSerializable("USER_EMAIL", addTutorCreditFragment2.mProfile.getEmailAddress())
                addTutorCreditFragment2.findNavController().navigate(R.id.action_addTutorCreditFragment_to_addTutorCreditSuccessFragment, bundle5, null)
            }
            6 -> {
                val packageSubscription = target as SubjectPackageSubscription?
                val buyPackageFragment = argument as BuyPackageFragment?
                val bundle = Bundle()
                bundle.putSerializable("SUBJECT_PACKAGE_SUBSCRIPTION", packageSubscription)
                // Only the subscription is passed here, under the same key as kind 5; the fragment
                // must be non-null.
                buyPackageFragment!!.findNavController().navigate(R.id.action_packageBuyFragment_to_buyPackageSuccessFragment, bundle, null)
            }

            7 -> {
                val ivyPlayerActivity = target as IvyPlayerActivity?
                val message = argument as String?
                IvyPlayerActivity.createErrorDialog(ivyPlayerActivity, message)
            }
            else -> {
                // Any kind outside 0 to 7 lands here, and both target and argument must be
                // non-null.
                val signal = target as Signal<String?>?
                val signalArgument = argument as String?
                signal!!.emit(signalArgument!!)
            }
        }
    }
}
