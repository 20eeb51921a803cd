/*
 * Checks the More screen for each role in two tests. The first opens it as a student and then as a
 * teacher, compares the visibility of six rows, and follows the teacher's announcements row. The
 * second opens it as a student, a teacher and a parent, and taps every visible More row and every
 * listed Account row, checking that each reaches its destination and comes back. `more` opens a
 * host and waits for the screen to fill in, and `tapRows` drives the taps through the
 * NavController. It reads the fragment and binding through lambdas, so each step uses the view
 * that is live at that moment.
 */
package com.ixrodor.features.dashboard.more

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentMoreAccountBinding
import com.ixrodor.databinding.FragmentMoreBinding
import com.ixrodor.databinding.MoreItemBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.account.AccountFragment
import com.ixrodor.features.teacherDashboard.announcement.TeacherAnnouncementFragment
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The More menu by role (global build): a school's student and a teacher see different rows; the teacher's announcements row opens announcements. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /**
     * Opens a ClassroomHost at moreFragment with the given nav graph, binds the current fragment
     * and waits until seventhText shows the user's display name. It returns the host together with
     * the binding.
     */
    private fun more(user: String, password: String, name: String, graph: Int): Pair<ClassroomHost, FragmentMoreBinding> {
        val host = ClassroomHost.open(user, password, R.id.moreFragment, Bundle(), graph)
        val b = StudentApp.binding<FragmentMoreBinding>(host.current!!)
        // The wait gives the screen time to fill in the user before any row is read.
        assertTrue(TestApp.idleUntil { b.seventhText.text.toString() == name })
        return host to b
    }

    @Test
    fun theMenuFollowsTheRoleAndTheTeachersAnnouncementsOpen() {
        val (_, s) = more("sam.student@example.com", "Student#123", "Sam Student", R.navigation.nav_graph)
        // rows shown: account, guardians; hidden: announcements, link child, payment status and social accounts (Nepal only)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(s.firstItem, s.sixthItem, s.secondItem, s.fifthItem, s.tenthItem, s.seventhItem).map { it.root.visibility })
        // No row has a language switcher here: it belongs to the language row of the Indo build.
        assertEquals(listOf(View.GONE, View.GONE), listOf(s.firstItem, s.sixthItem).map { it.languageSwitcher.visibility })

        // The teacher uses teacher_nav_graph; the student above used nav_graph.
        val (host, t) = more("tara.teacher@example.com", "Teacher#123", "Tara Teacher", R.navigation.teacher_nav_graph)
        // The order differs from the student's list: here the second row (announcements) is
        // expected visible and the sixth (guardians) hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(t.firstItem, t.secondItem, t.sixthItem, t.fifthItem, t.tenthItem, t.seventhItem).map { it.root.visibility })
        t.secondItem.itemLayout.performClick()
        // The test passes once navigation has replaced More with the announcements screen.
        assertTrue(TestApp.idleUntil { host.current is TeacherAnnouncementFragment })
    }

    /** Taps the centre of each shown row of [rows] (read from the screen's binding [b]) and goes back; the destinations reached, each checked against its row's. */
    private fun <B> tapRows(nav: NavController, current: () -> Fragment?, b: () -> B, rows: List<Pair<(B) -> MoreItemBinding, Int>>): List<String> {
        // The starting destination is captured once, so each action id is resolved against More
        // even after several round trips.
        val at = nav.currentDestination!!
        // Hidden rows are dropped first, so the result holds exactly one destination name per
        // visible row.
        return rows.filter { it.first(b()).root.visibility == View.VISIBLE }.map { (row, target) ->
            val dest = at.getAction(target)?.destinationId ?: target
            // The resource entry name serves as the assertion message and as the value returned
            // for this row.
            val name = current()!!.resources.getResourceEntryName(dest)
            // Scrolls the row fully on screen at once, so a tap at its centre lands on it even for
            // rows below the fold.
            row(b()).itemLayout.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
            Screens.tapAtCentre(row(b()).itemLayout)
            // Using the name as the message makes a failure say which destination was not reached.
            assertTrue(name, TestApp.idleUntil { nav.currentDestination?.id == dest })
            nav.popBackStack()
            // Waiting for More's view again, not just its destination, ensures that `b()` in the
            // next round binds a live view.
            assertTrue(TestApp.idleUntil { nav.currentDestination?.id == at.id && current()?.view != null })
            name
        }
    }

    @Test
    fun aTapOnEachShownRowOpensItsScreen() {
        // Each pair is a row getter of FragmentMoreBinding and either a navigation action id or a
        // destination id; `tapRows` handles both.
        val more = listOf(
            FragmentMoreBinding::firstItem to R.id.action_moreFragment_to_accountFragment,
            FragmentMoreBinding::secondItem to R.id.action_moreFragment_to_teacherAnnouncementFragment,
            FragmentMoreBinding::thirdItem to R.id.downloadsFragment,
            FragmentMoreBinding::fifthItem to R.id.action_moreFragment_to_linkChildAccountFragment,
            FragmentMoreBinding::sixthItem to R.id.action_moreFragment_to_linkGuardianFragment,
            FragmentMoreBinding::seventhItem to R.id.action_more_to_linked_social_accounts,
            FragmentMoreBinding::eighthItem to R.id.action_more_to_manageSubscriptionsFragment,
            FragmentMoreBinding::ninthItem to R.id.noticesFragment,
            FragmentMoreBinding::tenthItem to R.id.action_more_to_paymentTransaction,
            FragmentMoreBinding::eleventhItem to R.id.popupGuideFragment,
            FragmentMoreBinding::twelfthItem to R.id.action_moreFragment_to_redeemCouponFragment)
        val account = listOf(
            FragmentMoreAccountBinding::lAccountChangePassword to R.id.changePasswordFragment,
            FragmentMoreAccountBinding::lAccountTwoFactor to R.id.twoFactorAuthenticationFragment,
            FragmentMoreAccountBinding::lAccountCredit to R.id.creditAndPurchaseFragment,
            FragmentMoreAccountBinding::lAccountDeleteAccount to R.id.deleteAccountFragment)
        // Each role is a lambda, so a role's app opens only when its turn comes in the map below,
        // after the previous role's taps. Each lambda returns a NavController and a getter for the
        // current fragment.
        val roles = listOf<() -> Pair<NavController, () -> Fragment?>>({
            ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, Bundle()).let { h -> h.navController to { h.current } }
        }, {
            ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.moreFragment, Bundle(), R.navigation.teacher_nav_graph).let { h -> h.navController to { h.current } }
        }, {
            val parent = ParentApp.dashboard()
            // Selecting the More item on the parent's bottom bar navigates the parent dashboard to
            // moreFragment.
            parent.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.moreFragment
            // The parent's current screen is the primary navigation fragment of its nav host's
            // child fragment manager.
            parent.navController to { parent.supportFragmentManager.findFragmentById(R.id.parent_dashboard_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment }
        })
        // Gives one list per role of the destinations reached. The student's 7 More rows plus 4
        // Account rows make 11, the teacher's 5 plus 3 make 8, and the parent's 4 plus 3 make 7.
        val opened = listOf("student", "teacher", "parent").zip(roles).map { (role, open) ->
            val (nav, current) = open()
            // The `as?` cast turns any other fragment into null and so into false, so the wait
            // ends only on a MoreFragment whose seventhText is filled.
            assertTrue(TestApp.idleUntil { (current() as? MoreFragment)?.let { StudentApp.binding<FragmentMoreBinding>(it).seventhText.text.isNotEmpty() } == true })
            Screens.shot(current()!!.requireView(), "more_$role")
            val fromMore = tapRows(nav, current, { StudentApp.binding<FragmentMoreBinding>(current()!!) }, more)
            // The account screen's rows, but sign-out (AccountFragmentTest).
            Screens.tapAtCentre(StudentApp.binding<FragmentMoreBinding>(current()!!).firstItem.itemLayout)
            assertTrue(TestApp.idleUntil { current() is AccountFragment && current()?.view != null })
            Screens.shot(current()!!.requireView(), "account_$role")
            // The Account screen's binding is made from the current view on each read, so it
            // follows the fragment recreated after each return.
            fromMore + tapRows(nav, current, { FragmentMoreAccountBinding.bind(current()!!.requireView()) }, account)
        }
        // Student: account, downloads, guardians, subscriptions, notices, popup guide, redeem; teacher: account,
        // announcements, downloads, notices, popup guide; parent: account, link child, notices, popup guide. Then Account's
        // rows (no credit row for a teacher or a parent).
        assertEquals(listOf(11, 8, 7), opened.map { it.size })
    }
}
