/*
 * Defines the view and presenter roles for the register picker: the view exposes click signals,
 * highlighting, navigation and text setup, and the presenter only needs lifecycle calls.
 */
package com.ixrodor.features.register.picker

import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface RegisterPickerContract {
    interface View : Listener.Click {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun highlightStudent()
        fun highlightParent()
        fun openRegister(params: RolePayload)
        fun openJoinClass()
        fun openLogin()
        fun setPresenter(presenter: Presenter)
        fun setStaticTexts()
    }

    /**
     * onCreate and onDestroy come from LifeCycle; the picker presenter needs nothing else.
     */
    interface Presenter : LifeCycle
}
