/*
 * Loads a video's resources and tells the view what to show. Construction creates the model and
 * registers the presenter with the view. onCreate must run before loadResources so that the view
 * has its video and texts. When online, loadResources runs the request in a coroutine and sends a
 * non-empty list, an empty list or an error to the matching view method. onDestroy cancels the
 * shared job.
 */
package com.ixrodor.features.dashboard.subject.ivy.resource

import com.ixrodor.api.Result
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isNotEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IvyResourcePresenter(private val view: IvyResourceContract.View) : IvyResourceContract.Presenter {

    private val compositeSignal = CompositeSignal()
    private val job = Job()

    /**
     * The Main dispatcher lets view methods be called straight from the coroutine, and the job
     * ties every launched request to onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val model: IvyResourceModel

    init {
        model = IvyResourceModel()
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadVideoPojo()
        view.loadInitialString()
    }

    override fun onDestroy() {
        compositeSignal.disableAll()
        job.cancel()
    }

    override fun loadResources(videoId: String) {
        // The connectivity check comes first; when offline no request is made, and only the
        // offline panel is shown.
        if (view.isNetworkConnected()) {
            view.setOffline(false)

            scope.launch {
                when (val result = model.getVideoResources(videoId)) {
                    is Result.Success -> {
                        // An empty list is shown as no resources. A failed request shows its error;
                        // a sign-in failure leaves the view unchanged.
                        if (result.data.isNotEmpty()) view.showResources(result.data)
                        else view.showNoResource()
                    }

                    is Result.Error -> view.showErrorMessage(result.error.message)

                    else -> {}
                }
            }

        } else view.setOffline(true)
    }
}
