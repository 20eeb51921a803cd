/*
 * Drives the credit screen: construction registers itself with the view and runs onCreate at once,
 * which sets up strings, back navigation, the chart and the tabs. Every signal it connects goes
 * into one CompositeSignal so onDestroy can disable them together.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase

import com.github.mikephil.charting.data.Entry
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory.helper.CreditHistoryPojo
import com.ixrodor.signal.CompositeSignal
import com.ixrodor.utils.InteractionDateTimeUtil
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isPartnerBuild
import kotlinx.coroutines.Job

class CreditAndPurchasePresenter(private val view: CreditAndPurchaseContract.View): CreditAndPurchaseContract.Presenter {
    private val signals = CompositeSignal()
    private val job = Job()

    init {
        view.setPresenter(this)
        onCreate()
    }

    override fun onCreate() {
        view.loadInitialString()

        view.setClickListeners()["back"]?.let {
            it.connect { view.navigateBack() }
            signals.signals.add(it)
        }

        view.setupChart()
        // Each list from the history tab is sorted by transactionDate ascending and the last five
        // kept, so x runs 0 to 4 in date order; for example seven records yield the five latest,
        // plotted at x 0 to 4 with their creditBalance as y.
        view.setupTabs().also { signals.signals.add(it) }.connect { credits ->
            val array = ArrayList<Entry>()
            val labels = ArrayList<String>()
            (credits as List<CreditHistoryPojo>).sortedBy { it.transactionDate }.takeLast(5)
                .forEachIndexed { index, pojo ->
                    array.add(Entry(index.toFloat(), pojo.creditBalance!!.toFloat()))
                    labels.add(
                        InteractionDateTimeUtil.formatDateByStyle(
                            pojo.transactionDate!!,
                            "onlyMonth"
                        )
                    )
                }
            view.createChart(array, labels)
            view.setChartLoading(false)
        }
        if (isPartnerBuild() || isGlobalBuild()) {
            view.showLabels()
        }
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }
}
