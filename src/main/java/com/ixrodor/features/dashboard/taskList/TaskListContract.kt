/*
 * Declares the task list screen's view, which supplies named click signals, builds its tabs and
 * goes back, and its lifecycle-only presenter.
 */
package com.ixrodor.features.dashboard.taskList

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface TaskListContract {
    interface View : Listener.Click, InitialString {
        // Set fragment's presenter
        fun setPresenter(presenter: Presenter)

        /**
         * The presenter looks up the "back" key, so the keys must match.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        // Set container tabs
        fun setupTabs()

        // Go back
        fun goBack()
    }

    interface Presenter : LifeCycle
}
