/*
 * Builds a click handler that ignores its argument and hides the view's content.
 */
package com.ixrodor.features.dashboard.home

fun HomePresenter.hideContentClick(): (Any) -> Unit {
    return {
        view.hideContent()
    }
}
