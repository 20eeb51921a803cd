package com.ixrodor.features.parentDashboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonArray
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.home.ParentHomeFragment
import com.ixrodor.features.parentDashboard.home.helper.SelectAddChildFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The parent dashboard as a signed-in parent opens it: home with a child chosen, or linking a child when none is linked. */
@RunWith(RobolectricTestRunner::class)
class ParentDashboardActivityTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aParentWithChildrenOpensOnHomeWithAChildChosen() {
        val intent = TestApp.signIn("paul.parent@example.com", "Parent#123")!!
        assertEquals(ParentDashboardActivity::class.java.name, intent.component?.className)
        val activity = TestApp.start<ParentDashboardActivity>(intent)
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        assertTrue(TestApp.idleUntil {
            (host.childFragmentManager.primaryNavigationFragment as? ParentHomeFragment)
                ?.binding?.tvWelcomeMessage?.text?.contains("Paul Parent") == true
        })
        val welcome = activity.findViewById<TextView>(R.id.tvWelcomeMessage)!!.text.toString()
        // One of Paul's children is chosen (the kept one, else the last); bea.b2c (id 5) once the
        // linking test (same server) has linked her.
        val child = PreferenceUtil.getString(activity, "CHILD")
        val names = mapOf("1" to "Sam Student", "2" to "Olivia Otp", "5" to "Bea Independent")
        assertTrue(welcome, welcome.contains(names.getValue(child)))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.binding.bottomNavBar.menu.findItem(R.id.homeFragment).isVisible)
        Screens.shot(activity.binding.root, "parent_home")
        // The first card opens the select-child sheet, which reads down: back, title, prompt, the children, add a child, Continue last.
        val first = host.childFragmentManager.primaryNavigationFragment as ParentHomeFragment
        assertTrue(TestApp.framesUntil { first.binding!!.rvHomeCards.findViewHolderForAdapterPosition(0) != null })
        Screens.tapAtCentre(first.binding!!.rvHomeCards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cvHomeCard)!!)
        val sheet = { first.parentFragmentManager.fragments.filterIsInstance<SelectAddChildFragment>().lastOrNull() }
        assertTrue(TestApp.idleUntil { sheet()?.binding != null })
        val parts = sheet()!!.binding!!.run { listOf(ivBottomBack, tvBottomTitle, tvSelectChildProfile, rvSelectChild, rlAddChild, btnContinue) }
        TestApp.framesUntil { parts.all { it.isShown && it.height > 0 } }
        Screens.shot(parts[0], "select_child")
        assertTrue(Screens.stacked(*parts.toTypedArray()))
        sheet()!!.dismiss()

        // A pull down on the home reloads it: the name changed on the server since shows.
        TestApp.server.user(4).addProperty("fullName", "Paul Parker")
        try {
            val home = host.childFragmentManager.primaryNavigationFragment as ParentHomeFragment
            val root = home.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 1200f, MotionEvent.ACTION_UP to 1200f)
                .forEachIndexed { i, (action, y) -> root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50L, action, 540f, y, 0)) }
            // The pull is taken by the refresh layout that holds the home's listener.
            val pulled = home.binding!!.secondSwipeRefresh
            assertTrue(pulled.isRefreshing)
            // The layout calls its listener from its spinner's View.onAnimationEnd, which Robolectric's
            // stand-in for view animations never calls: once the spinner's animation has run, it is called here.
            val spinner = (0 until pulled.childCount).map { pulled.getChildAt(it) }.single { it.javaClass.simpleName == "CircleImageView" }
            assertTrue(TestApp.framesUntil { spinner.animation == null })
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
            assertTrue(TestApp.framesUntil { home.binding?.tvWelcomeMessage?.text?.contains("Paul Parker") == true && !pulled.isRefreshing })
        } finally {
            TestApp.server.user(4).addProperty("fullName", "Paul Parent")
        }
    }

    @Test
    fun aParentWithoutChildrenOpensOnLinkingAChild() {
        val children = TestApp.base.let { TestApp.server.user(4).getAsJsonArray("childIds").deepCopy() }
        TestApp.server.user(4).add("childIds", JsonArray())
        try {
            val activity = TestApp.start<ParentDashboardActivity>(TestApp.signIn("paul.parent@example.com", "Parent#123")!!)
            assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.linkChildFragment })
            // The link screen's own tab shows in home's place; the child's activity and classroom tabs are hidden.
            val menu = activity.binding.bottomNavBar.menu
            assertEquals(listOf(true, false, true), listOf(R.id.linkChildFragment, R.id.activityFragment, R.id.moreFragment).map { menu.findItem(it)!!.isVisible })
            assertTrue(menu.findItem(R.id.homeFragment) == null && menu.findItem(R.id.classroomFragment)?.isVisible != true)
        } finally {
            TestApp.server.user(4).add("childIds", children)
        }
    }
}
