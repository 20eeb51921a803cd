package com.ixrodor.features.dashboard.home

import com.ixrodor.api.Result

/**
 * Clears the checked state set by resendClick and shows the error message.
 */
fun HomePresenter.resendFailure(res: Result.Error) {
    view.setChecked(false)
    view.showErrorMessage(description = res.error.message)
}
