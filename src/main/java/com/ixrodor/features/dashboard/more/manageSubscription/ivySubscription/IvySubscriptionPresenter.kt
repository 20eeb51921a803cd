/*
 * Loads subscriptions for the view and routes the result to it. Construction attaches the
 * presenter to the view. onCreate sets the headers and checks the network. With a connection it
 * launches the fetch on a main-dispatcher scope; without one it reports the network error. A
 * success with an empty list shows the empty state, and a non-empty list is shown as rows. An
 * error shows its message with a null title. onDestroy cancels the job and scope and disables
 * signals.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IvySubscriptionPresenter(private val view : IvySubscriptionContract.View) : IvySubscriptionContract.Presenter {

    private val model = IvySubscriptionModel()
    private val signal = CompositeSignal()
    private val job = Job()
    private val mainDispatcher = Dispatchers.Main
    /**
     * The scope is tied to job, so cancelling either stops an unfinished fetch from calling the
     * view.
     */
    private val scope = ApiUtils.createScope(mainDispatcher,mainDispatcher,job)

    init {
        view.attachPresenter(this)
    }

    override fun onCreate() {
        view.showHeaders()

        if(view.isNetworkAvailable()){
            scope.launch{
                 when(val response = model.fetchIvySubscriptions()){
                     is Result.Success ->{
                         view.setLoading(false)
                         val list = response.data
                         if (list.isEmpty()) view.showEmptyState()
                         else view.showSubscriptions(list)
                     }
                     is Result.Error ->{
                         view.setLoading(false)
                         view.showErrorMessage(response.error.message, null)
                     }
                     else -> {}
                 }
            }
        }else{
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        job.cancel()
        scope.cancel()
        signal.disableAll()
    }

}
