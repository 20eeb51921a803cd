/*
 * Declares the two sides of the coupon-redeem result screen. The view supplies texts, click
 * signals, network checks and error dialogs, and it renders the received subjects. The presenter
 * drives the redeem request and follows the view's lifecycle.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon.success

import com.ixrodor.signal.Signal
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.redeemCoupon.helper.pojo.RedeemSubjectPojo

interface RedeemCouponSuccessContract {
    interface View : Listener.Click, InitialString, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {

        // set presenter
        fun setPresenter(presenter: Presenter)

        /**
         * The map must use the keys the presenter looks up, back and okay, or that button stays
         * unconnected.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun navigateBack()

        fun showPackages(subjects: List<RedeemSubjectPojo>)
    }

    interface Presenter : LifeCycle {
        fun redeemCoupon(code: String)
    }
}
