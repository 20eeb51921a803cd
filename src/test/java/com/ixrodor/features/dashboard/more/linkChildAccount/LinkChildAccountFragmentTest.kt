/*
 * Walks a parent from sign-in through the bottom bar's More tab to the linked-children list. It
 * removes one child through the confirmation dialog, then checks both the parent's users row (id
 * 4) on the test server and the list's rows. The @After step puts child 2 back into that row's
 * childIds, so later tests find the link again.
 */
package com.ixrodor.features.dashboard.more.linkChildAccount

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.more.linkChildAccount.helper.RemoveLinkedChildDialog
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A parent's linked children from More: the list, and one removed (the server drops the link). */
@RunWith(RobolectricTestRunner::class)
class LinkChildAccountFragmentTest {

    /**
     * Reads the parent's childIds from the server rows on each call, so every poll sees the latest
     * state.
     */
    private fun childIds() = TestApp.server.rows("users").first { it["id"].asInt == 4 }.getAsJsonArray("childIds").map { it.asInt }

    @After
    fun stopApp() {
        // Olivia (2) back among Paul's children, beside any that other tests linked.
        TestApp.server.user(4).run { add("childIds", JsonArray().apply { (childIds() + 2).distinct().sorted().forEach { add(it) } }) }
        stopKoin()
    }

    @Test
    fun theParentSeesLinkedChildrenAndRemovesOne() {
        val activity = TestApp.start<ParentDashboardActivity>(TestApp.signIn("paul.parent@example.com", "Parent#123")!!)
        TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        activity.binding.bottomNavBar.selectedItemId = R.id.moreFragment
        assertTrue(TestApp.idleUntil { activity.findViewById<View>(R.id.fifthItem)?.isShown == true })
        activity.findViewById<View>(R.id.fifthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.linkChildFragment })

        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        val list = activity.findViewById<RecyclerView>(R.id.rvLinkedAccounts)!!
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvStudentName)!!.text.toString() }
        // The list is laid out by hand in a 1080×4000 box on each poll, because its rows exist as
        // children only after a layout pass; names() reads only those attached rows.
        assertTrue(TestApp.idleUntil { list.layout(0, 0, 1080, 4000); "Olivia Otp" in names() })
        assertTrue("Sam Student" in names())
        list.getChildAt(names().indexOf("Olivia Otp")).findViewById<View>(R.id.ivStudentRemove)!!.performClick()
        // The dialog is looked up by its tag in the nav host's child fragment manager: first the
        // test waits for it to be added, then for frames until its remove button is shown, and
        // only then takes the screenshot.
        TestApp.idleUntil { host.childFragmentManager.findFragmentByTag("DIALOG") != null }
        TestApp.framesUntil { (host.childFragmentManager.findFragmentByTag("DIALOG") as RemoveLinkedChildDialog).binding.btnRemoveChild.isShown }
        Screens.shot((host.childFragmentManager.findFragmentByTag("DIALOG") as RemoveLinkedChildDialog).binding.root, "remove_child_dialog")
        (host.childFragmentManager.findFragmentByTag("DIALOG") as RemoveLinkedChildDialog).binding.btnRemoveChild.performClick()
        assertTrue(TestApp.idleUntil(30) { 2 !in childIds() })
        assertTrue(TestApp.idleUntil(30) { list.layout(0, 0, 1080, 4000); "Olivia Otp" !in names() && "Sam Student" in names() })
        // Sam (id 1) must still appear exactly once, so removing Olivia has neither dropped nor
        // duplicated his link.
        assertEquals(1, childIds().count { it == 1 })
    }
}
