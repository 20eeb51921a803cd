/*
 * Drives the purchase-success screen. Construction registers the presenter with its view, and
 * onCreate wires the view's "goBack" and "okay" click signals to navigation before asking the view
 * to read its arguments and load its text. Subscription requests run in a main-thread scope owned
 * by one Job, and the result moves the view from loading to content with either package details or
 * an error message. onDestroy cancels that scope and disables every stored signal.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.success

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BuyPackageSuccessPresenter(private val view: BuyPackageSuccessContract.View)
    : BuyPackageSuccessContract.Presenter {
    // Signals
    private val signals = CompositeSignal()

    // Coroutines
    private val job = Job()
    /**
     * The Main dispatcher lets launched blocks call view methods directly, and cancelling job also
     * cancels every coroutine started here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // Model
    private val model = BuyPackageSuccessModel()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.setClickListeners().apply {
            (this["goBack"] as Signal<Any>?)?.let {
                it.connect {
                    view.navigateBack()
                }
                // Each connected signal is kept so that onDestroy can disable it.
                signals.signals.add(it)
            }

            (this["okay"] as Signal<Any>?)?.let {
                it.connect {
                    view.navigateToPaymentTransaction()
                }
                signals.signals.add(it)
            }
        }

        // The listeners are connected first, so both buttons already respond while the arguments
        // are read and loaded.
        view.readArgumentsAndLoad()
        view.loadInitialString()
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun fetchSubscription(subscription: SubjectPackageSubscription) {
        view.showLoading()
        // Offline, no request is launched and the network error is shown over the content.
        if (view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.subjectPackageSubscription(subscription)) {
                    is Result.Success -> {
                        view.showContent()
                        view.showPackageDetails(result.data)
                    }

                    is Result.Error -> {
                        view.showContent()
                        view.showErrorMessage(description = result.error.message)
                    }

                    is Result.AuthError -> {}
                }
            }
        } else {
            view.showContent()
            view.showNetworkError()
        }
    }
}
