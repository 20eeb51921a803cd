/*
 * Loads the credit history for the view as soon as it is constructed. The init block registers
 * with the view and runs onCreate, which shows the spinner and either reports no network or
 * launches the model call on a main-thread scope. A success updates the empty state, hides the
 * spinner, publishes the list and then draws it. An error hides the spinner and shows a dialog.
 * onDestroy cancels the scope so a response arriving later is dropped.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CreditHistoryPresenter(private val view: CreditHistoryContract.View) :
    CreditHistoryContract.Presenter {

    private val model: CreditHistoryModel = CreditHistoryModel()
    private val signal = CompositeSignal()

    /**
     * The Main dispatcher keeps view callbacks on the UI thread; the separate Job lets cancel stop
     * only this presenter's work.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        // Runs before onCreate so the view already holds this presenter when loading starts.
        view.setPresenter(this)
        onCreate()
    }

    override fun onCreate() {
        view.loadInitialString()
        view.setLoading(true)
        if (view.isNetworkAvailable()) {
            scope.launch {//get credit history
                when (val creditResult = model.getCreditHistory()) {
                    is Result.Success -> {
                        val credits = creditResult.data
                        // An empty list passes true here, showing the no-purchase text instead of
                        // the headers.
                        view.setEmptyState(credits.isEmpty())
                        view.setLoading(false)
                        view.publishCredits(credits)
                        view.showCredits(credits)
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        // The error message is used as the dialog title, with no body text.
                        view.showErrorMessage(creditResult.error.message, null)
                    }
                    else -> {}
                }
            }
        } else {
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        signal.disableAll()
    }
}
