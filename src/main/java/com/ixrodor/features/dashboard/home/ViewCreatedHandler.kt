package com.ixrodor.features.dashboard.home

/**
 * Builds a callback that forwards the view-created flag to handleMenu.
 */
fun HomePresenter.viewCreatedHandler(): (Boolean) -> Unit {
    return {
        this.handleMenu(it)
    }
}
