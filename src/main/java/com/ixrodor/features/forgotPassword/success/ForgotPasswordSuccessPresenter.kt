/*
 * Connects the success screen's buttons to navigation. onCreate shows the email, then connects the
 * "login" and "okay" signals to navigateToLogin. Both signals are kept in one CompositeSignal so
 * onDestroy can disable them together. A key that is missing from the view's map is skipped.
 */
package com.ixrodor.features.forgotPassword.success

import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal

class ForgotPasswordSuccessPresenter(val view: ForgotPasswordSuccessContract.View) :
    ForgotPasswordSuccessContract.Presenter {

    val signals = CompositeSignal()

    init {
        // Registering in init gives the view this presenter as soon as it is constructed, before
        // onCreate runs.
        view.setPresenter(this)
    }

    override fun onCreate() {

        view.showEmail()

        val clickParams: HashMap<String, Signal<Any>> = view.setClickListeners()

        clickParams["login"]?.let {
            it.connect(slot = { view.navigateToLogin() })
            signals.signals.add(it)
        }

        clickParams["okay"]?.let {
            it.connect(slot = { view.navigateToLogin() })
            signals.signals.add(it)
        }
    }

    override fun onDestroy() {
        // This disables only the signals added in onCreate. If onCreate never ran, the composite
        // is empty.
        signals.disableAll()
    }
}
