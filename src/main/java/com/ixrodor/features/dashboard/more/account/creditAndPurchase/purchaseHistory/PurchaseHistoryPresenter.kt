/*
 * Runs the purchase history screen. On construction it creates the model, registers itself with
 * the view and calls onCreate at once. onCreate shows progress and checks the network. When
 * online, it fetches history in a coroutine and shows the list, hides the content for an empty
 * result, or shows the error message. onDestroy cancels the scope, which ends a fetch that is
 * still pending.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PurchaseHistoryPresenter(private val historyView: PurchaseHistoryContract.View) : PurchaseHistoryContract.Presenter {

    private val historyModel: PurchaseHistoryModel
    private val coroutineScope: CoroutineScope

    init {
        historyModel = PurchaseHistoryModel()
        CompositeSignal()
        // The scope uses the main dispatcher, so view calls made after the fetch resumes run on
        // the main thread. Its Job lets the single cancel in onDestroy stop every coroutine
        // launched here.
        coroutineScope = CoroutineScope(Dispatchers.Main + Job())
        // The view gets its presenter before loading starts, because loading begins inside this
        // constructor.
        historyView.setPresenter(this)
        onCreate()
    }

    override fun onCreate() {
        historyView.apply {
            setProgressVisible(true)
            loadInitialString()

            if (isNetworkAvailable()) {
                coroutineScope.launch {
                    when (val result = historyModel.getPurchaseHistory()) {
                        is Result.Success -> {
                            historyView.setProgressVisible(false)

                            // An empty list hides the content instead of showing an empty list.
                            if (result.data.isEmpty()) {
                                hideContent()
                            } else {
                                showPurchases(result.data)
                            }
                        }
                        is Result.Error -> {
                            historyView.setProgressVisible(false)
                            showErrorMessage(result.error.message, null)
                        }
                        else -> {}
                    }
                }
            } else {
                setProgressVisible(false)
                showNetworkError()
            }
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
    }
}
