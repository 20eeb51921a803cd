/*
 * Defines the view and presenter pair for the credit screen: the presenter pulls UI setup and data
 * signals from the view, and the view only forwards lifecycle calls to the presenter.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase

import com.github.mikephil.charting.data.Entry
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface CreditAndPurchaseContract {
    interface View: Dialog.NetworkError, Listener.Click, InitialString {
        fun setPresenter(presenter: CreditAndPurchaseContract.Presenter)
        /**
         * Returns the signal that emits credit history lists.
         */
        fun setupTabs(): Signal<Any>
        fun createChart(entries: ArrayList<Entry>, labels: ArrayList<String>)
        fun showLabels()
        fun setupChart()
        fun setChartLoading(isLoading: Boolean)
        fun navigateBack()
        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter: LifeCycle
}
