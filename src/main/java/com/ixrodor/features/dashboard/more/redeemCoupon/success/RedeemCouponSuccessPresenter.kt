/*
 * Runs the coupon redeem behind the success screen. onCreate sets the view's texts and connects
 * the back and okay signals. redeemCoupon sends the code through RedeemCouponModel in a coroutine
 * on the main dispatcher. onDestroy cancels that coroutine and disables the signals, and every
 * failure path shows an error and then leaves the screen.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.success

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.redeemCoupon.RedeemCouponModel
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo.RedeemCouponPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RedeemCouponSuccessPresenter(val view: RedeemCouponSuccessContract.View) :
    RedeemCouponSuccessContract.Presenter {

    val signals = CompositeSignal()
    /**
     * Built on the main dispatcher, so the view calls made after the request returns run on the UI
     * thread; the scope's own Job is what onDestroy cancels.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())
    val model = RedeemCouponModel()

    /**
     * The presenter hands itself to the view at construction, so the view already holds it before
     * onCreate runs.
     */
    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        // A key missing from the map is skipped; each connected signal is kept in signals so that
        // onDestroy can disable it.
        val clickParams = view.setClickListeners()
        clickParams["back"]?.let {
            it.connect(
                {
                    view.navigateBack()
                })
            signals.signals.add(it)
        }
        clickParams["okay"]?.let {
            it.connect(
                {
                    view.navigateBack()
                })
            signals.signals.add(it)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        signals.disableAll()
    }

    override fun redeemCoupon(code: String) {
        view.apply {
            // When offline, no request is sent; an error is shown and the screen is left.
            if (isNetworkAvailable()) {
                scope.launch {
                    // The request body is a one-entry map from code to the given code. Success
                    // with isSuccess true shows the subjects. isSuccess false or null, or a
                    // Result.Error, shows the message and navigates back. Any other Result is
                    // ignored.
                    when (val response = model.redeemCoupon(
                        object : HashMap<String, String>() {
                            init {
                                put("code", code)

                            }
                        }
                    )) {
                        is Result.Success -> {
                            val response = (response.data) as RedeemCouponPojo
                            // Comparing with true treats a null isSuccess as a failed redeem.
                            if (response.isSuccess == true) {
                                view.showPackages(response.subjects!!)
                            } else {
                                view.showErrorMessage(description = response.message)
                                navigateBack()
                            }
                        }

                        is Result.Error -> {
                            view.showErrorMessage(description = response.error.message)
                            navigateBack()
                        }
                        else -> {}
                    }
                }
            } else {
                showNetworkError()
                navigateBack()
            }
        }
    }
}
