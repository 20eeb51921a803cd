/*
 * Drives the delete-account screen by wiring the view's click signals to navigation and choosing
 * what the view shows when it starts. onCreate must run only once the view can return its click
 * signals, since it connects them at once. Each connected signal is kept in compositeSignal so
 * that onDestroy can disable all of them together.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount

import com.ixrodor.api.ApiUtils
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.UserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DeleteAccountPresenter(
    private val view: DeleteAccountContract.View,
) : DeleteAccountContract.Presenter {
    private val compositeSignal = CompositeSignal()

    init {
        ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, Job())
    }

    override fun onCreate() {
        // Each key is looked up on its own, so a missing key skips only that button; "back" and
        // "backToAccount" both lead to dismissAndGoBack.
        view.setClickListeners().apply {
            get("continue")?.let { signal ->
                signal.connect {
                    view.navigateToDeleteConfirm()
                }
                compositeSignal.signals.add(signal)
            }
            get("back")?.let { signal ->
                signal.connect {
                    view.dismissAndGoBack()
                }
                compositeSignal.signals.add(signal)
            }
            get("backToAccount")?.let { signal ->
                signal.connect {
                    view.dismissAndGoBack()
                }
                compositeSignal.signals.add(signal)
            }
        }
        view.loadInitialString()
        // The test isB2CUser != true holds for both false and null, so a user whose B2C flag is
        // unknown also gets the contact-school message, as does a B2C user whose role is
        // "Teacher".
        if (UserUtil.isB2CUser != true || view.getRole() == "Teacher") {
            view.showContactSchoolMessage()
        }
        view.showUserEmailMessage()
        // With no arguments this is null, and null fails the == true test, so no dialog is shown.
        val isPasswordSet = view.getPageArguments()?.getBoolean("PASSWORD_SET")
        if (isPasswordSet == true) {
            view.showSetPasswordDialog()
        }
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
    }
}
