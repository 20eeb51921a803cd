/*
 * Builds a click handler that ignores its argument and stops the refresh indicator.
 */
package com.ixrodor.features.dashboard.home

fun HomePresenter.refreshStopClick(): (Any) -> Unit {
    return {
        view.setRefreshing(false)
    }
}
