/*
 * Builds a click handler that checks connectivity. If online, it marks the view checked and
 * resends verification on ioScope; otherwise it shows a network error.
 */
package com.ixrodor.features.dashboard.home

import kotlinx.coroutines.launch

fun HomePresenter.resendClick(): (Any) -> Unit {
    return {
        if (view.isNetworkAvailable()) {
            view.setChecked(true)
            ioScope.launch { resendEmailVerification() }
        } else {
            view.showNetworkError()
        }
    }
}
