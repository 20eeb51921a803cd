/*
 * Connects the view's back signal to navigation in onCreate, and cancels its job and disables its
 * signals in onDestroy. The init block runs before compositeSignal and job are initialized.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.explorePlans

import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Job

class ExploreEbookPlanPresenter(private val view: ExploreEbookPlanContract.View) :
    ExploreEbookPlanContract.Presenter {
    init {
        // The view must not call into the presenter from setPresenter, because the fields below
        // are not set yet.
        view.setPresenter(this)
    }

    private val compositeSignal = CompositeSignal()
    private var job = Job()

    override fun onCreate() {
        // If the map has no "back" entry, nothing is connected.
        view.getSignals()["back"]?.connect {
            view.navigateUp()
        }
    }

    override fun onDestroy() {
        job.cancel()
        compositeSignal.disableAll()
    }
}
