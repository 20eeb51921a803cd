/*
 * Drives the redeem-coupon screen. The presenter hands itself to the view on construction.
 * onCreate then loads the initial text, wires the view's "redeem" and "back" click signals to the
 * redeem and back-navigation actions, and shows the coupon image when isIndoBuild is true. Each
 * connected signal goes into one CompositeSignal so onDestroy can disable them together.
 * validateCode returns a verdict and also toggles the view's error state.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon

import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import com.ixrodor.utils.isIndoBuild
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class RedeemCouponPresenter(private val view: RedeemCouponContract.View) :
    RedeemCouponContract.Presenter {

    private val signals: CompositeSignal = CompositeSignal()

    init {
        CoroutineScope(Dispatchers.Main + Job())
        view.setPresenter(this)
    }

    // Coupon codes must be exactly 16 characters long.
    override fun validateCode(code: String): Boolean {
        var isValid = true
        // Only the length counts, so a 15-character code returns false and shows the error, while
        // any 16 characters, spaces included, hide it.
        if (code.length != 16) {
            isValid = false
            view.setErrorVisible(true)
        } else {
            view.setErrorVisible(false)
        }
        return isValid
    }

    override fun onCreate() {
        view.loadInitialString()
        val clickParams = view.setClickListeners()
        // A missing key skips that wiring.
        clickParams["redeem"]?.let { redeemSignal ->
            redeemSignal.connect { view.redeemCoupon() }
            // Kept so onDestroy can disable it.
            signals.signals.add(redeemSignal)
        }

        clickParams["back"]?.let { backSignal ->
            backSignal.connect { view.navigateBack() }
            signals.signals.add(backSignal)
        }
        if (isIndoBuild()) {
            view.showCouponImage()
        }
    }

    override fun onDestroy() {
        signals.disableAll()
    }
}
