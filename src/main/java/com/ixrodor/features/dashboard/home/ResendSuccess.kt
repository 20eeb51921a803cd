package com.ixrodor.features.dashboard.home

/**
 * Clears the checked state set by resendClick, then shows the success message.
 */
fun HomePresenter.resendSuccess() {
    view.setChecked(false)
    view.showSuccessMessage(description = view.getAvatarUrl())
}
