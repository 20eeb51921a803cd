package com.ixrodor.features.dashboard.more.account.creditAndPurchase

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.MarkerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentCreditAndPurchaseBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory.PurchaseHistoryFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.rows
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Credit history from the account screen (its chart and list), and the purchase history page. */
@RunWith(RobolectricTestRunner::class)
class CreditAndPurchaseFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun creditHistoryListsEntriesAndChartsTheBalance() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.accountFragment, bundleOf("ROLE" to "Student"))
        host.current!!.requireView().findViewById<View>(R.id.lAccountCredit)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is CreditAndPurchaseFragment })
        val b = FragmentCreditAndPurchaseBinding.bind(host.current!!.requireView())
        assertEquals(listOf("Credit History"), (0 until b.tlCreditAndPurchase.tabCount).map { b.tlCreditAndPurchase.getTabAt(it)!!.text.toString() })

        val list = rows({ host.current!!.view?.findViewById(R.id.rvCreditsCreditHistory) }, 3)
        assertEquals(listOf(listOf("Tutor credit top-up", "10 November, 2026", "+10"), listOf("Test paper generated", "24 November, 2026", "-2"),
            listOf("Tutor session", "25 November, 2026", "-3")), list.sortedBy { it[1].substringBefore(' ').toInt() })

        // The chart: the balance after each entry (today's 5 worked back), oldest first, labelled by day.
        val chart = b.lineChartCreditHistory
        assertTrue(TestApp.idleUntil { chart.data != null })
        val set = chart.data.getDataSetByIndex(0)
        assertEquals(listOf(10f, 8f, 5f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
        assertEquals(listOf("10 November", "24 November", "25 November"), (0..2).map { chart.xAxis.valueFormatter.getFormattedValue(it.toFloat()) })
        // Tapping the last point shows its balance and day on the marker.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 400)
        val t = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 990f, 200f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 990f, 200f, 0))
        val marker = chart.marker as MarkerView
        assertEquals(listOf("5 credit", "25 November"), listOf(R.id.tvMarkerCredit, R.id.tvMarkerDate).map { marker.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun purchaseHistoryListsOnlyCompletedPurchases() {
        // This flavour's (global) pager shows credit history; the purchase page is the other flavours', hosted here as they host it.
        val host = ClassroomHost.open("bea.b2c@example.com", "Student#123", R.id.accountFragment, bundleOf("ROLE" to "Student"))
        val page = PurchaseHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(R.id.clMain, page).commitNow()
        // Bea's eSewa purchase of the Grade 7 bundle was only initiated, so it is not listed.
        assertEquals(listOf(listOf("Mathematics 7, one year", "12 April, 2026", "Transaction ID: MLD-2026-0412", "Rs. 1200")),
            rows({ page.view?.findViewById(R.id.rvPurchasePurchaseHistory) }, 1))
    }
}
