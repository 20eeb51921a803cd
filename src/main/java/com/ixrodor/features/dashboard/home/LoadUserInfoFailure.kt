package com.ixrodor.features.dashboard.home

import com.ixrodor.api.Result

/**
 * Shows a dialog and the error's message after a failed profile fetch.
 */
fun HomePresenter.loadUserInfoFailure(res: Result.Error) {
    view.showDialog()
    view.showErrorMessage(description = res.error.message)
}
