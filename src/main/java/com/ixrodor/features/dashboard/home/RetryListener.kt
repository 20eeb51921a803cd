/*
 * Forwards each unit emission to the home view's retry handler.
 */
package com.ixrodor.features.dashboard.home

internal class RetryListener(val presenter: HomePresenter) : Emitter<Unit> {
    override fun invoke(p1: Unit) {
        presenter.view.onRetry()
    }
}
