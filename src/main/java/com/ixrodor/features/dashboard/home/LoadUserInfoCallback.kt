/*
 * Reports the result of the local profile insert to the presenter. Both outcomes move onto
 * mainScope: success reloads the user info, and an error shows its message.
 */
package com.ixrodor.features.dashboard.home

import com.ixrodor.api.DBResult
import kotlinx.coroutines.launch

class LoadUserInfoCallback(private val presenter: HomePresenter) : DBResult<Void?> {

    override fun onSuccess(data: Void?) {
        presenter.mainScope.launch {
            presenter.loadUserInfoSuccess()
        }
    }

    override fun onError(message: String) {
        presenter.mainScope.launch {
            presenter.view.showErrorMessage(description = message)
        }
    }
}
