/*
 * Redeems coupons from the More menu. A code the server refuses shows the refusal in a dialog and
 * leaves the redeem form in place; a valid code moves to the success screen, adds a subscription
 * that carries a couponId, and marks coupon 1 as used by user 1. The second test goes through the
 * real dashboard's bottom navigation: it leaves the success screen for Home and comes back through
 * More. The After method clears usedBy and deletes the coupon subscriptions, so each test can
 * redeem the same code again.
 */
package com.ixrodor.features.dashboard.more.redeemCoupon

import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentRedeemCouponBinding
import com.ixrodor.databinding.FragmentRedeemCouponSuccessBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.redeemCoupon.success.RedeemCouponSuccessFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Redeeming a coupon from More: a code the server doesn't know shows its error; a valid one lists the subject it unlocked. */
@RunWith(RobolectricTestRunner::class)
class RedeemCouponFragmentTest {

    @After
    fun stopApp() {
        // Subscriptions made by a redemption are the ones with a couponId, so only those are
        // deleted.
        TestApp.server.row("coupons", 1).remove("usedBy")
        TestApp.server.rows("subscriptions").filter { it.has("couponId") }.forEach { TestApp.server.remove("subscriptions", it["id"].asInt) }
        Screens.endSession()
        stopKoin()
    }

    /**
     * The 16-character code is split into four boxes of four characters: "SCI7FREE2026TERM"
     * becomes SCI7, FREE, 2026 and TERM; a shorter code makes substring throw.
     */
    private fun enter(b: FragmentRedeemCouponBinding, code: String) {
        listOf(b.etCoupon1, b.etCoupon2, b.etCoupon3, b.etCoupon4).forEachIndexed { i, box -> box.setText(code.substring(4 * i, 4 * i + 4)) }
        b.btnRedeem.performClick()
    }

    @Test
    fun aCouponIsCheckedByTheServerAndUnlocksItsSubject() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, bundleOf())
        host.current!!.requireView().findViewById<View>(R.id.twelfthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is RedeemCouponFragment })
        TestApp.framesUntil { FragmentRedeemCouponBinding.bind(host.current!!.requireView()).btnRedeem.height > 0 }
        Screens.shot(host.current!!.requireView(), "redeem_coupon")
        enter(FragmentRedeemCouponBinding.bind(host.current!!.requireView()), "OLDCOUPON2020XYZ")
        // shown joins the texts of the latest dialog while it is still showing, and is empty
        // otherwise.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it).joinToString() } ?: "" }
        assertTrue(shown(), TestApp.idleUntil { "This coupon has expired." in shown() })
        // After a refusal, the redeem form stays the current screen.
        assertTrue(TestApp.idleUntil { host.current is RedeemCouponFragment })
        // The refusal dialog is closed before the valid code is entered.
        ShadowDialog.getLatestDialog().dismiss()

        enter(FragmentRedeemCouponBinding.bind(host.current!!.requireView()), "SCI7FREE2026TERM")
        // The as? gives null while the redeem form is still current, so the wait lasts until the
        // success screen lists one package.
        assertTrue(TestApp.idleUntil { (host.current as? RedeemCouponSuccessFragment)?.view?.let { FragmentRedeemCouponSuccessBinding.bind(it).rvBuyPackageSuccess.adapter?.itemCount } == 1 })
        val b = FragmentRedeemCouponSuccessBinding.bind(host.current!!.requireView())
        assertEquals("Sam Student", b.tvUserName.text.toString())
        TestApp.framesUntil { b.rvBuyPackageSuccess.height > 0 }
        Screens.shot(b.root, "redeem_coupon_success")
        val sub = TestApp.server.rows("subscriptions").single { it.has("couponId") }
        // The new subscription is user 1's, for subject 2, and premium.
        assertEquals(listOf(1, 2, true), listOf(sub["userId"].asInt, sub["subjectId"].asInt, sub["premium"].asBoolean))
        assertEquals(1, TestApp.server.row("coupons", 1)["usedBy"].asInt)
    }

    /**
     * The success screen left for Home and taken up again by More shows the subject it unlocked; it
     * redeemed the used code once more before, and went back with the server's refusal.
     */
    @Test
    fun theSuccessScreenTakenUpAgainKeepsItsSubject() {
        val activity = StudentApp.dashboard("sam.student@example.com")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!
        tabs.selectedItemId = R.id.moreFragment
        // Waits until the More list has its twelfth row before tapping it.
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity)?.view?.findViewById<View>(R.id.twelfthItem) != null })
        StudentApp.shown(activity)!!.requireView().findViewById<View>(R.id.twelfthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is RedeemCouponFragment })
        enter(FragmentRedeemCouponBinding.bind(StudentApp.shown(activity)!!.requireView()), "SCI7FREE2026TERM")
        val packages = { (StudentApp.shown(activity) as? RedeemCouponSuccessFragment)?.view?.let { FragmentRedeemCouponSuccessBinding.bind(it).rvBuyPackageSuccess.adapter?.itemCount } }
        assertTrue(TestApp.idleUntil { packages() == 1 })
        tabs.selectedItemId = R.id.homeFragment
        // The wait confirms that selecting Home really moved away from the success screen.
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) !is RedeemCouponSuccessFragment })
        tabs.selectedItemId = R.id.moreFragment
        // Back on More, the success screen must be shown again with its one package.
        assertTrue(TestApp.idleUntil { packages() == 1 })
        // A condition that never holds makes idleUntil use up its limit of 2, so any late answer
        // arrives before the count is checked once more.
        TestApp.idleUntil(2) { false }
        assertEquals(1, packages())
    }
}
