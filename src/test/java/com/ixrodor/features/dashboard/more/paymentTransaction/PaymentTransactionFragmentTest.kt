/*
 * Opens payment transactions from the More menu as bea.b2c and checks the two purchases in list
 * order, each with its title, amount and status. The test waits for two adapter items and a
 * laid-out list, takes a screenshot, then measures and lays out the list by hand so both rows
 * exist as child views.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentPaymentTransactionBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The payment transactions from More: the student's purchases, newest first, each with its status. */
@RunWith(RobolectricTestRunner::class)
class PaymentTransactionFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun theStudentSeesPurchasesNewestFirst() {
        val host = ClassroomHost.open("bea.b2c@example.com", "Student#123", R.id.moreFragment, bundleOf())
        host.current!!.requireView().findViewById<View>(R.id.tenthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is PaymentTransactionFragment })
        val b = FragmentPaymentTransactionBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.rvPaymentTransaction.adapter?.itemCount == 2 })
        // The screenshot waits for a frame in which the list has a height.
        TestApp.framesUntil { b.rvPaymentTransaction.height > 0 }
        Screens.shot(b.root, "payment_transactions")
        // A 1080 px width and up to 4000 px of height make both rows child views; with the list
        // unscrolled, children 0 and 1 are adapter items 0 and 1.
        b.rvPaymentTransaction.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        val rows = (0 until 2).map { i -> b.rvPaymentTransaction.getChildAt(i).let { r ->
            listOf(R.id.tvPaymentTransactionTitle, R.id.tvPaymentTransactionAmount, R.id.chipPaymentTransactionStatus).map { r.findViewById<TextView>(it)!!.text.toString() } } }
        // The 2000 bundle, still initiated, comes before the 1200 Mathematics package, which
        // succeeded.
        assertEquals(listOf(listOf("Grade 7 bundle, one year", "2000", "Payment initiated"), listOf("Mathematics 7, one year", "1200", "Success")), rows)
    }
}
