/*
 * Hides the home view's dialog whenever the unit emitter fires.
 */
package com.ixrodor.features.dashboard.home

class DismissDialogListener(val presenter: HomePresenter) : Emitter<Unit> {
    override fun invoke(p1: Unit) {
        presenter.view.dismissDialog()
    }
}
