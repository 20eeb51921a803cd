package com.ixrodor.features.dashboard.more

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentMoreBinding
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The More tab: its menu by role, and a row opening its screen with the arguments it needs. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aStudentSeesTheirProfileAndOpensTheAccount() {
        val host = MoreHost.open("sam.student", "Student#123", R.id.moreFragment)
        val b = FragmentMoreBinding.bind(host.screen.requireView())
        TestApp.idleUntil { b.sixthText.text.isNotEmpty() }
        assertEquals("sam.student@example.com", b.sixthText.text.toString())
        // Linking a child is the parent's row.
        assertEquals(View.GONE, b.fifthItem.root.visibility)
        b.firstItem.itemLayout.performClick()
        TestApp.idleUntil { host.nav.currentDestination?.id == R.id.accountFragment }
        assertEquals(R.id.accountFragment, host.nav.currentDestination?.id)
        assertEquals("Student", host.nav.currentBackStackEntry?.arguments?.getString("ROLE"))
    }

    @Test
    fun aParentSeesLinkChildAndNoSchoolCard() {
        val host = MoreHost.open("paul.parent", "Parent#123", R.id.moreFragment, graph = R.navigation.parent_nav_graph)
        val b = FragmentMoreBinding.bind(host.screen.requireView())
        TestApp.idleUntil { b.sixthText.text.isNotEmpty() }
        assertEquals("paul.parent@example.com", b.sixthText.text.toString())
        assertEquals(View.VISIBLE, b.fifthItem.root.visibility)
        assertEquals(View.GONE, b.card.visibility)
    }
}
