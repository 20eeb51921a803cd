/*
 * Declares the redeem-coupon screen's roles. The view renders text and images, navigates and
 * exposes click signals keyed by name. The presenter decides, through validateCode, whether a
 * typed code may be redeemed. Model declares no members.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface RedeemCouponContract {

    interface Model {}
    interface View : Listener.Click, Dialog.NetworkError, NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun navigateBack()

        fun redeemCoupon()

        fun showCouponImage()

        fun setErrorVisible(visible: Boolean)
    }
    interface Presenter : LifeCycle {
        fun validateCode(code: String): Boolean
    }
}
