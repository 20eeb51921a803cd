/*
 * Robolectric tests of the student's home screen, opened by signing in through TestApp. They cover
 * the welcome text and the unread-notice bar and its toolbar badge across refreshes, each home
 * card's destination, and the resend of the verification email. A last test checks that the
 * dashboard's network callbacks are removed when it is destroyed. openHome reads the fragment's
 * private binding by reflection; shown returns the nav host's current destination. The @After hook
 * resets notification 5, which the first test marks seen.
 */
package com.ixrodor.features.dashboard.home

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewOverlay
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentHomeBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.home.learnRevise.LearnReviseFragment
import com.ixrodor.features.dashboard.subject.SubjectFragment
import com.ixrodor.ivy.utils.NetworkUtil
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The student's home, from signing in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Runs after each test, so every test starts with notification 5 unread.
     */
    @After
    fun stopApp() {
        // Reading the notices marks Sam's announcement notification seen.
        TestApp.server.row("notifications", 5).addProperty("seen", false)
        // Ends the session, then stops Koin so the next test can start it again.
        Screens.endSession()
        stopKoin()
    }

    /** Signs [email] in and returns the home the dashboard opens with, and its binding. */
    fun openHome(email: String): Pair<HomeFragment, FragmentHomeBinding> {
        // signIn's result must be non-null; the !! fails the test if signing in does not succeed.
        val activity = TestApp.start<DashboardActivity>(TestApp.signIn(email, "Student#123")!!)
        // The result is not asserted; the cast on the next line fails instead if home never shows.
        TestApp.idleUntil { shown(activity) is HomeFragment }
        val home = shown(activity) as HomeFragment
        // The binding is a private field, so it is read by reflection.
        val binding = home.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(home) as FragmentHomeBinding
        return home to binding
    }

    /**
     * The nav host's primary navigation fragment is the shown destination, or null when there is
     * none.
     */
    fun shown(activity: DashboardActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun homeWelcomesTheSignedInStudentWithItsUnreadNotices() {
        val (home, binding) = openHome("sam.student@example.com")
        // Polled, since the name arrives after the profile loads.
        assertTrue(TestApp.idleUntil { binding.tvWelcomeMessage.text.contains("Sam Student") })
        assertEquals(View.GONE, binding.vVerifyEmail.visibility)
        assertTrue(TestApp.idleUntil { binding.llNotice.visibility == View.VISIBLE })
        // The one unread notice of the seeded data.
        assertTrue(binding.tvUnreadNotice.text.contains("1"))

        // Reading them (View opens the notices, which marks them seen): back home, the bar is gone.
        val activity = home.requireActivity() as DashboardActivity
        // View opens the notices, which marks them seen on the server.
        binding.tvViewNotice.performClick()
        assertTrue(TestApp.idleUntil { TestApp.server.row("notifications", 5)["seen"].asBoolean })
        // Back returns to the home.
        activity.onBackPressedDispatcher.onBackPressed()
        // The same HomeFragment instance comes back with a view again, so its bar can be read.
        assertTrue(TestApp.idleUntil { shown(activity) === home && home.view != null })
        // The binding is read again, because the view was made anew and the earlier binding points
        // at the old views.
        val again = StudentApp.binding<FragmentHomeBinding>(home)
        assertTrue(TestApp.idleUntil { again.llNotice.visibility == View.GONE })
        // Refreshing home follows the count both ways, with one badge on the toolbar however often it runs.
        fun refresh() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(again.swipeLayoutHome) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Marking the notice unread on the server alone does not change the screen; the refresh
        // below must pick it up.
        TestApp.server.row("notifications", 5).addProperty("seen", false)
        // refresh calls the layout's private listener directly, as a swipe would, without the
        // gesture.
        refresh()
        assertTrue(TestApp.idleUntil { again.llNotice.visibility == View.VISIBLE && again.tvUnreadNotice.text.contains("1") })
        TestApp.server.row("notifications", 5).addProperty("seen", true)
        refresh()
        assertTrue(TestApp.idleUntil { again.llNotice.visibility == View.GONE })
        // The condition is never true, so the wait runs out its limit and lets late work finish
        // before the badges are counted.
        TestApp.idleUntil(2) { false }
        // The toolbar's badges live in its overlay's private drawable list, reached by reflection.
        val group = ViewOverlay::class.java.getDeclaredField("mOverlayViewGroup").apply { isAccessible = true }.get(again.toolbar.overlay)!!
        val badges = (group.javaClass.getDeclaredField("mDrawables").apply { isAccessible = true }.get(group) as List<*>).filterIsInstance<BadgeDrawable>()
        // Unread notifications of user 1 on the server, after the toggles above.
        val unread = TestApp.server.rows("notifications").count { it["userId"].asInt == 1 && !it["seen"].asBoolean }
        // One badge showing the count, or none at zero: 2 unread gives [2]. Repeated refreshes
        // must not stack extra badges.
        assertEquals(if (unread > 0) listOf(unread) else listOf(), badges.map { it.number })
        // Left for Subjects, a network change no longer reaches the home's menu (its view is gone).
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.subjectFragment
        // Leaving home for Subjects destroys the home's view.
        assertTrue(TestApp.idleUntil { shown(activity) is SubjectFragment })
        // The network change must find nothing to update.
        assertNull(Screens.networkChange())
    }

    /** Taps the card titled [title] on [home]'s card list. */
    private fun tapCard(home: HomeFragment, title: String) {
        val cards = home.requireView().findViewById<RecyclerView>(R.id.rvHomeCards)!!
        // A larger wait limit than the default, since the cards come from a load.
        assertTrue(TestApp.idleUntil(20) { (cards.adapter?.itemCount ?: 0) > 0 })
        // Lays out every item, so all the cards are children and can be searched by title.
        Screens.rows({ cards }, cards.adapter!!.itemCount)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvHomeCardTitle)!!.text.toString() == title }
            .findViewById<View>(R.id.cvHomeCard)!!.performClick()
    }

    /** The sheet [screen] shows last, once it is shown. */
    private fun sheet(screen: Fragment): View {
        // The last DialogFragment among the screen's children is the sheet shown last; the wait
        // ends once it has a view.
        assertTrue(TestApp.idleUntil { screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view != null })
        return screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    @Test
    fun eachCardOpensItsTab() {
        val (home, _) = openHome("sam.student@example.com")
        val activity = home.requireActivity() as DashboardActivity
        // Each check returns home first, so the next card is tapped on the home list.
        fun back() { activity.onBackPressedDispatcher.onBackPressed(); assertTrue(TestApp.idleUntil { shown(activity) === home }) }

        // Learn & Revise: the subjects host, with its learn-and-revise guide.
        tapCard(home, "Learn & Revise")
        // A LearnReviseFragment among the subjects host's children marks the guide.
        assertTrue(TestApp.idleUntil { (shown(activity) as? SubjectFragment)?.childFragmentManager?.fragments?.any { it is LearnReviseFragment } == true })
        back()
        // Get and submit assignments: the classroom on its Assignments tab.
        tapCard(home, "Get and submit assignments")
        // The selected tab's text must be "Assignments".
        assertTrue(TestApp.framesUntil { shown(activity)?.view?.findViewById<TabLayout>(R.id.tlClassroom)?.let { it.getTabAt(it.selectedTabPosition)?.text } == "Assignments" })
        back()
        // Socialise, Teacher session: the classroom.
        tapCard(home, "Socialise")
        // Waits for the sheet's first option to be laid out; the result is not checked.
        TestApp.framesUntil { (sheet(home).findViewById<View>(R.id.cvSocialiseFirst)?.height ?: 0) > 0 }
        Screens.shot(sheet(home), "socialise")
        sheet(home).findViewById<View>(R.id.cvSocialiseFirst)!!.performClick()
        // The socialise option leads to the classroom.
        assertTrue(TestApp.idleUntil { shown(activity) is ClassroomFragment })
        back()
        // Test yourself, then a subject: the subjects host, holding the subject for its library to open.
        tapCard(home, "Test yourself")
        TestApp.framesUntil { (sheet(home).findViewById<View>(R.id.cvTestFirst)?.height ?: 0) > 0 }
        Screens.shot(sheet(home), "test_yourself")
        // The test option swaps the sheet's content to a subject list.
        sheet(home).findViewById<View>(R.id.cvTestFirst)!!.performClick()
        val subjects = { sheet(home).findViewById<RecyclerView>(R.id.recyclerView)!! }
        // The list holds subjects once they have loaded.
        assertTrue(TestApp.idleUntil { (subjects().adapter?.itemCount ?: 0) > 0 })
        // The sheet reads down: back, title, subtitle and caption, the subjects, Close last.
        val parts = listOf(R.id.firstImageView, R.id.titleText, R.id.subtitleText, R.id.captionText, R.id.recyclerView, R.id.firstButton).map { sheet(home).findViewById<View>(it)!! }
        // The wait is not asserted; the parts are checked in the next lines.
        TestApp.framesUntil { parts.all { it.isShown && it.height > 0 } }
        Screens.shot(sheet(home), "test_yourself_subjects")
        assertTrue(Screens.stacked(*parts.toTypedArray()))
        // A subject's completion and mastery stand apart (they ran together as "50%40%").
        val (completed, mastery) = listOf(R.id.tvCompleted, R.id.tvMastery).map { subjects().getChildAt(0).findViewById<View>(it)!! }
        // 8 * density turns 8 dp into pixels: at density 2, mastery must start at least 16 px
        // right of completion. The message reports both edges on failure.
        assertTrue("${completed.right} ${mastery.left}", completed.right + 8 * activity.resources.displayMetrics.density <= mastery.left)
        // Selects Mathematics in the sheet's list.
        Screens.click(subjects(), "Mathematics")
        // firstButton carries the selected subject on to the subjects host.
        sheet(home).findViewById<View>(R.id.firstButton)!!.performClick()
        // The subjects host holds the chosen subject.
        assertTrue(TestApp.idleUntil { (shown(activity) as? SubjectFragment)?.subjectPojo?.name == "Mathematics" })
        back()
        // Test yourself, Subscribe: the subjects host's store tab.
        tapCard(home, "Test yourself")
        sheet(home).findViewById<View>(R.id.cvTestFirst)!!.performClick()
        assertTrue(TestApp.idleUntil { (subjects().adapter?.itemCount ?: 0) > 0 })
        // secondButton opens the subjects host on its second page.
        sheet(home).findViewById<View>(R.id.secondButton)!!.performClick()
        // currentItem 1 is the pager's second page, the store tab.
        assertTrue(TestApp.framesUntil { (shown(activity) as? SubjectFragment)?.binding?.vpFragmentSubject?.currentItem == 1 })
        back()
        // Get answers: its sheet.
        tapCard(home, "Get answers")
        // The sheet's question field laid out marks the Get answers sheet.
        assertTrue(TestApp.framesUntil { (sheet(home).findViewById<View>(R.id.tvAnswerQuestion)?.height ?: 0) > 0 })
        Screens.shot(sheet(home), "get_answers")
    }

    @Test
    fun anUnverifiedStudentResendsTheVerifyEmail() {
        val (_, binding) = openHome("uma.unverified@example.com")
        // An unverified account sees the verify-email bar.
        assertTrue(TestApp.idleUntil { binding.vVerifyEmail.visibility == View.VISIBLE })
        // The bar names the account's own address.
        assertTrue(binding.tvEmailVerificationNotice.text.contains("uma.unverified@example.com"))
        binding.btnResendEmail.performClick()
        // The server must record a mail to that address after the resend.
        assertTrue(TestApp.idleUntil { TestApp.server.lastMailTo("uma.unverified@example.com") != null })
        // The mail's link must carry a confirm-email token.
        assertTrue(TestApp.server.lastMailTo("uma.unverified@example.com")!!.link().contains("confirm-email?token="))
    }

    @Test
    fun theDashboardsNetworkWatchersGoWithIt() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // Matches callbacks whose class name starts with NetworkUtil's name, which takes in its
        // nested and anonymous classes too.
        fun watchers() = manager.networkCallbacks.filter { it.javaClass.name.startsWith(NetworkUtil::class.java.name) }
        openHome("sam.student@example.com")
        // The dashboard registers at least one such callback while it runs.
        assertTrue(watchers().isNotEmpty())
        // Drives the activity through pause, stop and destroy, in the order the platform uses.
        TestApp.controller.pause().stop().destroy()
        // No NetworkUtil callback may remain once the activity is destroyed.
        assertEquals(emptyList<Any>(), watchers())
    }
}
