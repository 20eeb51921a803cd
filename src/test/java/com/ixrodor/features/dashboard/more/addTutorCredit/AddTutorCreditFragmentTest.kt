package com.ixrodor.features.dashboard.more.addTutorCredit

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentAddTutorCreditBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.addTutorCredit.success.AddTutorCreditSuccessFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.TestApp
import com.melderel.checkout.helper.MelderelCheckOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Buying tutor credit from More: unpaid, the checkout's message and no credit; paid by the test, the credit is added. */
@RunWith(RobolectricTestRunner::class)
class AddTutorCreditFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.user(1).addProperty("tutorCreditBalance", 5)
        TestApp.server.rows("purchaseHistory").filter { it["userId"].asInt == 1 && it.has("tutorCreditPackageId") }.forEach { TestApp.server.remove("purchaseHistory", it["id"].asInt) }
        TestApp.server.rows("creditLog").filter { it.has("id") }.forEach { TestApp.server.remove("creditLog", it["id"].asInt) }
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun aTopUpIsAddedOnlyOnceTheCheckoutIsPaid() {
        // More's add-credit button opens this screen; this build's flavor (global) shows the web notice instead.
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.addTutorCreditFragment, bundleOf())
        val b = FragmentAddTutorCreditBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.tvTutorCredits.adapter?.count == 2 && b.tvUserName.text.toString() == "Sam Student" })
        assertEquals("5 tutor credits", b.tvTutorCredit.text.toString())
        Screens.shot(b.root, "tutor_credit")
        // A tap on the picker opens its list (an exposed dropdown, as registration's country box).
        Screens.tapAtCentre(b.tvTutorCredits)
        assertTrue(b.tvTutorCredits.isPopupShowing)
        b.tvTutorCredits.dismissDropDown()
        b.tvTutorCredits.setText(b.tvTutorCredits.adapter.getItem(0).toString(), false)
        b.tvTutorCredits.onItemClickListener.onItemClick(null, null, 0, 0)

        b.btnContinue.performClick()
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it).joinToString() } ?: "" }
        assertTrue(shown(), TestApp.idleUntil { "Payment cancelled" in shown() })
        assertEquals(5, TestApp.server.user(1)["tutorCreditBalance"].asInt)
        ShadowDialog.getLatestDialog().dismiss()

        MelderelCheckOut.paid("credit-token")
        Thread.sleep(300) // the button takes one tap in 300 ms (real time)
        b.btnContinue.performClick()
        assertTrue(TestApp.idleUntil { (host.current as? AddTutorCreditSuccessFragment)?.view?.findViewById<TextView>(R.id.tvCurrentTutorCredit)?.text?.toString() == "Tutor credit: 15" })
        assertEquals(15, TestApp.server.user(1)["tutorCreditBalance"].asInt)
        TestApp.framesUntil { host.current!!.requireView().findViewById<View>(R.id.btnOkay)!!.isShown }
        Screens.shot(host.current!!.requireView(), "tutor_credit_success")
        // The unpaid attempt stays initiated; only the paid one is completed, with the checkout's token.
        val purchases = TestApp.server.rows("purchaseHistory").filter { it["userId"].asInt == 1 && it.has("tutorCreditPackageId") }
        assertEquals(listOf("Initiated" to null, "Completed" to "credit-token"), purchases.map { it["status"].asString to it["proof"]?.asString })
    }
}
