package com.ixrodor.features.register.picker

import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener

/**
 * The presenter drives the view, and the view reports clicks through clickParams.
 */
interface RegisterPickerContract {
    interface View : Listener.Click {
        fun highlightStudent()
        fun highlightParent()
        fun openRegister(params: RolePayload)
        fun openJoinClass()
        fun openLogin()
        fun setPresenter(presenter: Presenter)
        fun setStaticTexts()
    }

    interface Presenter : LifeCycle
}
