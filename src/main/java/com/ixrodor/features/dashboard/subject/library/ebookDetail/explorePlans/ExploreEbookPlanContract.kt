/*
 * Declares the roles for the explore-plans screen: the presenter only follows the lifecycle, while
 * the view gives the presenter named signals and can navigate back.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.explorePlans

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface ExploreEbookPlanContract {

    interface Model {

    }

    interface Presenter : LifeCycle {
    }

    interface View : Dialog, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {
        fun setPresenter(ebookPlanPresenter: Presenter)
        fun navigateUp()
        /**
         * Keys are signal names; the presenter looks up the "back" entry.
         */
        fun getSignals(): LinkedHashMap<String, Signal<Boolean>>
    }

}
