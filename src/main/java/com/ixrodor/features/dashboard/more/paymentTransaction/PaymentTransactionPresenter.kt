/*
 * Runs the payment transaction screen. onCreate loads strings and wires the back click to goBack.
 * When the network is available, it then fetches transactions on a main-thread coroutine and shows
 * the list, an empty view or an error; otherwise it shows a network error. The back signal is
 * stored in compositeSignal and the coroutine runs under job, so onDestroy can stop both.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.paymentTransaction.helper.pojos.PaymentTransactionPojo
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PaymentTransactionPresenter(private val view: PaymentTransactionContract.View) :
    PaymentTransactionContract.Presenter {

    private val model: PaymentTransactionModel = PaymentTransactionModel()
    private val compositeSignal: CompositeSignal = CompositeSignal()
    /**
     * Set only when a fetch succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transaction: PaymentTransactionPojo
    private val job = Job()
    /**
     * Work launched here runs on the main thread, so view calls need no thread switch, and it is
     * cancelled along with job.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.apply {
            loadInitialString()
            // Only the back entry of the returned map is wired; keeping its signal lets onDestroy
            // disconnect it.
            setClickListeners()["back"]?.let {
                it.connect {
                    goBack()
                }
                compositeSignal.signals.add(it)
            }
        }

        view.apply {
            if (view.isNetworkAvailable()) {
                scope.launch {
                    // Always asks for page 1, size 20, newest first, and only this single response
                    // is shown.
                    when (val result = model.getTransactions(1, 20, false)) {
                        is Result.Success -> {
                            view.showProgress(false)
                            transaction = result.data

                            if (transaction.items.isNotEmpty()) {
                                view.showTransactions(transaction.items)
                            } else {
                                view.showEmptyView()
                            }

                        }
                        is Result.Error -> {
                            view.showProgress(false)
                            showErrorMessage(description = result.error.message)
                        }
                        else -> {}
                    }
                }
            } else {
                view.apply {
                    showProgress(false)
                    showNetworkError()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops an in-flight fetch so it cannot update a destroyed view.
        job.cancel()
        scope.cancel()
        compositeSignal.disableAll()
    }
}
