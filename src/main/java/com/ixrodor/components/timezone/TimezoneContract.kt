/*
 * Defines the contract for a timezone picker: the view exposes timezone ids, click and search
 * signals and list binding, and the presenter adds only lifecycle callbacks.
 */
package com.ixrodor.components.timezone

import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface TimezoneContract {
    interface View : Listener.Click {

        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun selectTimezone(timezone: String)
        fun dismissDialog()
        fun getAvailableTimezoneIds(): ArrayList<String>
        /**
         * Returns a signal that emits the clicked timezone id.
         */
        fun bindTimezoneList(selectedTimezoneList: List<String>): Signal<String>
        fun getSearchBarListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter : LifeCycle
}
