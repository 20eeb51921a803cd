/*
 * Drives the guardian-linking screen. On create it wires the view's click signals and, when the
 * network is available, launches two separate coroutines that load the user code and the linked
 * guardians into the view. Removing a guardian calls the model and, on success, reloads the list
 * in a nested coroutine. All coroutines share one scope bound to a single Job, so onDestroy must
 * be called when the view goes away to cancel them and disable the collected signals.
 */
package com.ixrodor.features.dashboard.more.linkGuardian

import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.signal.Signal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LinkGuardianPresenter(private val view: LinkGuardianContract.View) : LinkGuardianContract.Presenter {

    /**
     * Built directly rather than injected; the model resolves its own ApiService through Koin.
     */
    private val model: LinkGuardianModel = LinkGuardianModel()
    private val signals = CompositeSignal()
    private val job = Job()
    /**
     * Main dispatcher keeps every view call on the UI thread; the shared Job lets onDestroy cancel
     * all launched work at once.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main
                + job
    )

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        // Keys missing from the map are skipped by the safe casts; each connected signal is stored
        // so onDestroy can disable it.
        view.setClickListeners().let { map ->
            (map["view"] as Signal<Any>?)?.let { signal ->
                signal.connect {
                    view.toggleUserCodeVisibility()
                }
                signals.signals.add(signal)
            }
            (map["back"] as Signal<Any>?)?.let { signal ->
                signal.connect {
                    view.navigateBack()
                }
                signals.signals.add(signal)
            }
            (map["copy"] as Signal<Any>?)?.let { signal ->
                signal.connect {
                    view.copyUserCode()
                }
                signals.signals.add(signal)
            }
        }

        // The user-code request has no offline branch, so when offline the network error is shown
        // only once, by the list load below.
        if(view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getUserCode()) {
                    is Result.Success -> {
                        view.setUserCode(result.data)
                    }
                    is Result.Error -> {
                        view.showErrorMessage(result.error.message, null)
                    }
                    is Result.AuthError -> {}
                }
            }
        }

        // Runs concurrently with the user-code request, so the two results may reach the view in
        // either order.
        if(view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.getChildParent()) {
                    is Result.Success -> {
                        view.setLoading(false)
                        // The returned signal emits the tapped entry, which must be a
                        // ChildParentsPojo for the cast; tapping opens the removal dialog.
                        view.showLinkedAccounts(result.data.toMutableList()).connect {
                            view.showRemoveDialog(it as ChildParentsPojo)
                        }
                    }
                    is Result.Error -> {
                        view.setLoading(false)
                        view.showErrorMessage(result.error.message, null)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun removeParent(parentId: Int) {
        if(view.isNetworkAvailable()) {
            scope.launch {
                when (val result = model.removeGuardian(parentId)) {
                    is Result.Success -> {
                        // The success message appears before the reloaded list arrives.
                        view.showSuccessMessage(description = null)
                        // Reload the linked guardians after a successful removal
                        if(view.isNetworkAvailable()){
                            // Launched in the same scope, so it is also cancelled by onDestroy.
                            scope.launch {
                                when (val result = model.getChildParent()) {
                                    is Result.Success -> {
                                        view.setLoading(false)
                                        view.showLinkedAccounts(result.data.toMutableList()).connect {
                                            view.showRemoveDialog(it as ChildParentsPojo)
                                        }
                                    }
                                    is Result.Error -> {
                                        view.setLoading(false)
                                        view.showErrorMessage(result.error.message, null)
                                    }
                                    is Result.AuthError -> {}
                                }
                            }
                        } else {
                            view.setLoading(false)
                            view.showNetworkError()
                        }
                    }
                    is Result.Error -> {
                        // A failed removal leaves the current list as shown.
                        view.setLoading(false)
                        view.showErrorMessage(result.error.message, null)
                    }
                    is Result.AuthError -> {}
                }
            }
        } else {
            // Nothing is sent to the server when offline.
            view.setLoading(false)
            view.showNetworkError()
        }
    }

    override fun onDestroy() {
        // Cancelling the parent Job stops every coroutine launched from the scope, including the
        // nested reload.
        job.cancel()
        scope.cancel()

        // Disables only the click signals collected in onCreate.
        signals.disableAll()
    }
}
