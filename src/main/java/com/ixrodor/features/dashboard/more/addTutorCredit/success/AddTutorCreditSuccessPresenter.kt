/*
 * Drives the add-tutor-credit success screen. onCreate wires the view's goBack and okay signals to
 * navigation, keeps them for teardown, then loads strings and reads arguments. setSubscription
 * checks the network, calls the model in a coroutine on the Main dispatcher and routes success or
 * error to the view. onDestroy cancels the job and scope and disables the stored signals, so no
 * later callbacks or launches should follow it.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.success

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddTutorCreditSuccessPresenter(private val view: AddTutorCreditSuccessContract.View) :
    AddTutorCreditSuccessContract.Presenter {

    private val signals: CompositeSignal = CompositeSignal()
    private val job = Job()
    private val model: AddTutorCreditSuccessModel
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    init {
        model = AddTutorCreditSuccessModel()
        view.setPresenter(this)
    }

    override fun onCreate() {
        val params = view.setClickListeners()

        // A missing key yields null, and the safe calls then skip both connecting and storing, so
        // that button gets no handler.
        params["goBack"].let {
            val signal = (it as Signal<Any>?)
            signal?.connect {
                view.navigateBack()
            }
            signal?.let { s -> signals.signals.add(s) }
        }

        params["okay"].let {
            val signal = (it as Signal<Any>?)
            signal?.connect {
                view.navigateToPayment()
            }
            signal?.let { s -> signals.signals.add(s) }
        }

        view.loadInitialString()
        view.readArguments()

    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signals.disableAll()
    }

    override fun setSubscription(osp: SubjectPackageSubscription) {
        view.showLoading()
        if (view.isNetworkAvailable()) {
            scope.launch {
                val id = model.addTutorCredit(osp)
                when (id) {
                    is Result.Success -> {
                        view.hideLoading()
                        view.showCredits(id.data)
                    }
                    is Result.Error -> {
                        view.hideLoading()
                        // On failure the error message is shown and the user is still sent on to
                        // payment, as the okay button does.
                        view.showErrorMessage(description = id.error.message)
                        view.navigateToPayment()
                    }
                    else -> {}
                }
            }
        } else {
            // Offline, no coroutine is launched; the loader shown above is hidden at once.
            view.hideLoading()
            view.showNetworkError()
        }
    }
}
