/*
 * Tells the home view to show its content on every emission.
 */
package com.ixrodor.features.dashboard.home

class ShowContentListener(val presenter: HomePresenter) : Emitter<Unit> {
    override fun invoke(p1: Unit) {
        presenter.view.showContent()
    }
}
