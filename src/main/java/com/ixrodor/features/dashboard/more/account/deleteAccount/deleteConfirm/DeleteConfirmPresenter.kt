package com.ixrodor.features.dashboard.more.account.deleteAccount.deleteConfirm

import com.ixrodor.api.ApiUtils
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.account.AccountModel
import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteConfirmPresenter(private val view: DeleteConfirmContract.View) : DeleteConfirmContract.Presenter {

    private val signals = CompositeSignal()
    private val job = Job()
    private val model = DeleteConfirmModel()
    private val accountModel = AccountModel()
    /**
     * The scope runs on the main thread and is tied to job, so cancelling job in onDestroy also
     * cancels a deletion that is still running.
     */
    private val scope = ApiUtils.createScope(Dispatchers.Main, Dispatchers.Main, job)

    override fun onCreate() {
        view.loadInitialString()
        val clickParams = view.setClickListeners()
        clickParams["delete"]?.let { signal ->
            signal.connect {
                // A delete tap only asks the view to validate. The request is sent only when the
                // view emits on the validation signal below, which carries its value as it.
                view.validate()
            }
            signals.signals.add(signal)
        }

        clickParams["back"]?.let { signal ->
            signal.connect {
                view.navigateBack()
            }
            signals.signals.add(signal)
        }

        val deleteAccount = view.setUiValidations()
        deleteAccount.connect {
            // Connectivity is checked before launching, so when offline only the network error is
            // shown and no request is sent.
            if (view.isNetworkAvailable()) {
                scope.launch {
                    view.setChecked(true)
                    when (val deletionResult = model.deleteAccount(it as HashMap<String, Any?>)) {
                        is Result.Success -> {
                            // setChecked(false) is repeated in both branches so the flag set above
                            // is cleared whichever result comes back.
                            view.setChecked(false)
                            view.showSuccessMessage(description = null)
                        }
                        is Result.AuthError -> view.setChecked(false)
                        is Result.Error -> {
                            view.setChecked(false)
                            view.showErrorMessage(description = deletionResult.error.message)
                        }
                    }
                }
            } else {
                view.showNetworkError()
            }
        }
        signals.signals.add(deleteAccount)
    }

    fun logoutUser() {
        scope.launch {
            accountModel.logoutUser()
            view.logout()
        }
    }

    override fun onDestroy() {
        // Disabling the signals before cancelling job means no click or validation callback
        // reaches the destroyed view.
        signals.disableAll()
        job.cancel()
    }
}
