/*
 * Ignores its argument and hands the view's current counts to the presenter's Test Yourself
 * handler.
 */
package com.ixrodor.features.dashboard.home

internal class TestYourselfCountsRefresh(private val presenter: HomePresenter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        presenter.handleTestYourselfClickListeners(presenter.view.getCounts())
    }
}
