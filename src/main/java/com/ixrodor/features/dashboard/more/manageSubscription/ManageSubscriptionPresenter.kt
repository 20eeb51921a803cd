/*
 * Drives the subscription screen: onCreate loads text, links the back signal to navigation, may
 * lock the pager to one tab, then sets up the tabs; onDestroy cancels the job and disables the
 * collected signals.
 */
package com.ixrodor.features.dashboard.more.manageSubscription

import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isIndoBuild
import com.ixrodor.utils.isPartnerBuild
import kotlinx.coroutines.Job

class ManageSubscriptionPresenter(
    private val view: ManageSubscriptionContract.View
) : ManageSubscriptionContract.Presenter {

    private val signals = CompositeSignal()
    private val job = Job()

    init {
        view.setPresenter(this)
    }

    override fun onCreate() {
        view.loadInitialString()

        view.setClickListeners()["back"]?.let { signal ->
            signal.connect {
                view.navigateBack()
            }
            signals.signals.add(signal)
        }

        // Non-global builds see one fixed page: index 1 for Indo or partner builds, otherwise
        // index 0.
        if (!isGlobalBuild()) {
            view.hideTabLayout(
                if (isIndoBuild() || isPartnerBuild()) {
                    ManageSubscriptionFragment.DEFAULT_INDEX + 1
                } else {
                    ManageSubscriptionFragment.DEFAULT_INDEX
                }
            )
        }
        view.initTabs()
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }
}
