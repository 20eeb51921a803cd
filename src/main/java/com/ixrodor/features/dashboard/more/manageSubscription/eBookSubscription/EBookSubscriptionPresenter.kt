/*
 * Fetches the subscriptions through the model on a Main-dispatcher coroutine scope and maps the
 * result to view states. Success leads to the empty text or the list, an error to a dialog, and no
 * network to a network error. onDestroy cancels the job and the scope, so a request still running
 * does not call back into the view.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EBookSubscriptionPresenter(val view: EBookSubscriptionContract.View) :
    EBookSubscriptionContract.Presenter {
    private val model = EBookSubscriptionModel()
    private val compositeSignal = CompositeSignal()
    /**
     * Parent job for the scope, so that cancelling it in onDestroy stops a request still in
     * flight.
     */
    private val job = Job()
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    init {
        // Registers itself with the view as soon as it is built.
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()
        // With no network, no request is made and the view goes straight to the network-error
        // state.
        if (view.isNetworkAvailable()) {
            scope.launch {
                val response = model.getEbookSubscriptions()
                if (response is Result.Success) {
                    view.showLoading(false)
                    // A success result is treated as a list. An empty list leads to
                    // showEmptyState, and a non-empty list goes to showSubscriptions.
                    @Suppress("UNCHECKED_CAST")
                    val ebookSubscriptions = response.data as List<Any>
                    if (ebookSubscriptions.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        view.showSubscriptions(ebookSubscriptions)
                    }
                } else if (response is Result.Error) {
                    view.showLoading(false)
                    view.showErrorMessage(response.error.message, null)
                }
            }
        } else {
            view.showLoading(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        // Cancels the job and the scope, then disables all signals held in compositeSignal.
        compositeSignal.disableAll()
    }
}
