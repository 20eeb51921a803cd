/*
 * Hosts the credit usage screen as the passive view. onCreateView inflates the binding and then
 * builds the presenter, which immediately calls back into this fragment to set strings, configure
 * the chart, attach the single history tab and wire the back button. The history tab's signal
 * delivers data that the presenter turns into entries and month labels, then hands back through
 * createChart. The inner marker view shows the credit and label for a tapped point, and
 * onDestroyView lets the presenter disconnect its signals.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentCreditAndPurchaseBinding
import com.ixrodor.extensions.getLocalizedFormattedString
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.helper.CreditAndPurchaseViewPagerAdapter
import com.ixrodor.signal.Signal
import com.ixrodor.utils.UserInterfaceUtil
import com.ixrodor.utils.ViewUtil
import com.ixrodor.utils.isGlobalBuild
import com.ixrodor.utils.isPartnerBuild
import kotlin.math.roundToInt

class CreditAndPurchaseFragment : Fragment(), CreditAndPurchaseContract.View {

    /**
     * Stays null until onCreateView; many methods dereference it with !!, so they must only run
     * after inflation.
     */
    private var binding: FragmentCreditAndPurchaseBinding? = null
    /**
     * Set by the presenter's constructor through setPresenter, not assigned here directly.
     */
    private lateinit var presenter: CreditAndPurchaseContract.Presenter

    override fun loadInitialString() {
        binding?.apply {
            tvCreditUsage.text = getLocalizedString(requireContext(), R.string.creditUsage, null)
            // Partner builds get the shorter credit-history heading; all others use the combined
            // credit-and-purchase heading.
            textView5.text = getLocalizedString(
                requireContext(),
                if (isPartnerBuild()) R.string.creditHistory
                else R.string.creditAndPurchaseHistory,
                null
            )
            tvCreditListing.text =
                getLocalizedString(requireContext(), R.string.creditTransactionListing, null)
        }
    }

    override fun setPresenter(presenter: CreditAndPurchaseContract.Presenter) {
        this.presenter = presenter
    }

    override fun setupTabs(): Signal<Any> {
        // Only one tab exists; its title is credit history for partner or global builds and
        // purchase history otherwise.
        val titles = arrayOf(
            getLocalizedString(
                requireContext(),
                if (isPartnerBuild() || isGlobalBuild()) R.string.creditHistory else R.string.purchaseHistory,
                null
            )
        )

        val viewPagerAdapter = CreditAndPurchaseViewPagerAdapter(childFragmentManager, lifecycle)
        binding?.vpCreditAndPurchase?.adapter = viewPagerAdapter
        TabLayoutMediator(binding!!.tlCreditAndPurchase, binding!!.vpCreditAndPurchase, TabConfigurator(titles))
            .attach()

        // The presenter connects to this signal to receive the credit history list that feeds the
        // chart.
        return viewPagerAdapter.creditHistoryFragment.signal
    }

    override fun createChart(entries: ArrayList<Entry>, labels: ArrayList<String>) {
        binding!!.apply {
            lineChartCreditHistory.axisRight.isEnabled = false
            lineChartCreditHistory.axisLeft.isEnabled = false
            lineChartCreditHistory.xAxis.apply {
                isEnabled = true
                position = XAxis.XAxisPosition.BOTTOM
                setDrawLabels(false)
                // Clamped to 2..25: five labels give 5, a single label gives 2, forty give 25.
                labelCount = labels.size.coerceAtMost(25).coerceAtLeast(2)
                // Half a unit of padding on each side keeps the first and last points off the
                // chart edges.
                spaceMin = .5f
                spaceMax = .5f
                valueFormatter = object : ValueFormatter() {
                    private val values = labels
                    override fun getFormattedValue(value: Float): String {
                        // Maps an x value to its label by truncating to an index, matching entries
                        // placed at x 0, 1, 2 and so on.
                        return values[value.toInt()]
                    }
                }
            }
        }

        // No label is passed because the legend is disabled in setupChart.
        val dataSet = LineDataSet(entries, null)
        dataSet.apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = 0.2f
            setDrawFilled(true)
            setDrawCircleHole(true)
            lineWidth = 2f
            circleRadius = 3f

            val color = com.ixrodor.extensions.getCompatColor(
                R.color.accent,
                requireContext()
            )
            setCircleColor(color)
            setCircleHoleColor(
                com.ixrodor.extensions.getCompatColor(
                    R.color.accent,
                    requireContext()
                )
            )
            fillColor = com.ixrodor.extensions.getCompatColor(
                R.color.chartBackground,
                requireContext()
            )
            setColor(
                com.ixrodor.extensions.getCompatColor(
                    R.color.accent,
                    requireContext()
                )
            )
            color.let {
                setValueTextColor(
                    com.ixrodor.extensions.getCompatColor(
                        R.color.accent,
                        requireContext()
                    )
                )
            }
            // Values and highlight lines are off; the marker view carries the point details
            // instead.
            setDrawValues(false)
            setDrawHighlightIndicators(false)
        }

        // The marker gets the same labels list so a tapped entry can look up its date.
        val markerView = YourCustomMarkerView(requireContext(), labels)
        markerView.chartView = binding!!.lineChartCreditHistory
        binding!!.lineChartCreditHistory.marker = markerView

        binding!!.lineChartCreditHistory.data = LineData(dataSet)
        binding!!.lineChartCreditHistory.invalidate()
    }

    override fun showLabels() {
        ViewUtil.toggleView(binding?.tvCreditUsage, true, false)
        ViewUtil.toggleView(binding?.tvCreditListing, true, false)
    }

    /**
     * Taps stay enabled for the marker, while dragging and zooming are off so the small fixed set
     * of points stays in view.
     */
    override fun setupChart() {
        binding!!.lineChartCreditHistory.apply {
            setTouchEnabled(true)
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            description.isEnabled = false
            setNoDataText(
                getLocalizedString(
                    requireContext(),
                    R.string.noCreditData,
                    null
                )
            )
            legend.isEnabled = false
            setNoDataTextColor(
                com.ixrodor.extensions.getCompatColor(
                    R.color.blueDim,
                    requireContext()
                )
            )
        }
    }

    override fun setChartLoading(isLoading: Boolean) {
        // Progress bar and chart always receive opposite flags, so one stands in for the other
        // while data loads.
        ViewUtil.toggleView(binding?.progressBarChar, isLoading, false)
        ViewUtil.toggleView(binding?.lineChartCreditHistory, !isLoading, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditAndPurchaseBinding.inflate(inflater, container, false)
        // Must follow inflation: the presenter's constructor calls setupChart, setupTabs and
        // others that use binding.
        CreditAndPurchasePresenter(this)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Lets the presenter cancel its job and disable its signals before the view goes away.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun setClickListeners(): HashMap<String, Signal<Any>> {
        // Key "back" is the one the presenter looks up to wire navigateBack.
        return object : HashMap<String, Signal<Any>>() {
            init {
                put("back", ViewUtil.createClickSignal(binding?.ivBackButtonCredit))
            }
        }
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    override fun showNetworkError() {
        UserInterfaceUtil.showNetworkError(
            requireContext(),
            activity?.findViewById<CoordinatorLayout>(R.id.clMain)
        )
    }

    /**
     * Shows the highlighted point's credit and date when the chart highlights an entry.
     */
    inner class YourCustomMarkerView(context: Context?, labels: ArrayList<String>) :
        MarkerView(context, R.layout.layout_credit_chart_marker) {

        val labels: List<String> = labels

        private val creditText: TextView = findViewById(R.id.tvMarkerCredit);
        private val dateText: TextView = findViewById(R.id.tvMarkerDate);

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            creditText.text =
                getLocalizedFormattedString(context, R.string.xCredit, e!!.y.toInt())
            // Rounding x back to an index reaches the label for that entry, for example x 3.0
            // gives labels[3].
            val index = e.x.roundToInt()
            dateText.text = labels[index]
            super.refreshContent(e, highlight)
        }
    }
}
