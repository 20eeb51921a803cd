/*
 * Fetches sources and ignores the data on success; on error, presenter.showError clears loading
 * and shows the message.
 */
package com.ixrodor.features.register

import com.ixrodor.api.Result

internal class RegisterPresenterLoadSources(
    private val presenter: RegisterPresenter
) {
    suspend operator fun invoke() {
        when (val response = presenter.model.getSources()) {
            is Result.Success -> { }
            is Result.Error -> presenter.showError(response.error.message)
            else -> {}
        }
    }
}
