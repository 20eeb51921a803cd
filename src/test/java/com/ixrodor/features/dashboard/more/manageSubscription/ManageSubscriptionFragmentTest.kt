/*
 * Drives the student app under Robolectric from the More menu into the subscription manager and
 * checks what each of its two tabs lists. The test signs in through ClassroomHost, taps the More
 * row, waits for ManageSubscriptionFragment and then reads each tab's page through the rows
 * helper, which waits for a given row count. The After method ends the Screens session and then
 * stops Koin, so the next test can start its own Koin context.
 */
package com.ixrodor.features.dashboard.more.manageSubscription

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentManageSubscriptionsBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription.EBookSubscriptionFragment
import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.IvySubscriptionFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Manage subscriptions from More: the student's own and school-plan subjects, then the school's ebooks. */
@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** The rows [page] lists, each as its texts, once it lists [count]. */
    private fun rows(page: () -> View?, count: Int) = Screens.rows({ page()?.findViewById<RecyclerView>(R.id.rvManageSubscription) }, count)

    @Test
    fun bothTabsListTheStudentsSubscriptions() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, bundleOf())
        // The More list's eighth row opens Manage subscription; the click goes to the itemLayout
        // view inside that row.
        host.current!!.requireView().findViewById<View>(R.id.eighthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is ManageSubscriptionFragment })
        val screen = host.current!!
        val b = FragmentManageSubscriptionsBinding.bind(screen.requireView())
        assertEquals(listOf("Interactive Videos", "eBooks"), (0 until b.tlManageSubscription.tabCount).map { b.tlManageSubscription.getTabAt(it)!!.text.toString() })
        // page finds a tab's fragment by class among the screen's child fragments and gives null
        // until the pager has created it, so rows keeps asking until the page exists.
        val page = { cls: Class<*> -> screen.childFragmentManager.fragments.firstOrNull { cls.isInstance(it) }?.view }

        // Mathematics is Sam's own premium year; Science comes with his class, on the school's plan.
        val ivy = rows({ page(IvySubscriptionFragment::class.java) }, 2)
        // containsAll checks the row's texts in any order, and the row's texts are printed if the
        // check fails.
        assertTrue(ivy[0].toString(), ivy[0].containsAll(listOf("Mathematics", "Self - Premium", "1 year", "Apr 1, 2026 - Mar 31, 2027")))
        assertTrue(ivy[1].toString(), ivy[1].containsAll(listOf("Science", "School - Premium", "On school plan")))

        // Selecting the second tab makes the pager create the eBook page, which rows then waits
        // for.
        b.tlManageSubscription.getTabAt(1)!!.select()
        val books = rows({ page(EBookSubscriptionFragment::class.java) }, 2)
        // Each book row's first text is its title.
        assertEquals(listOf("Mathematics 7", "Science 7"), books.map { it[0] })
        assertTrue(books.toString(), books.all { "On school plan" in it })
    }
}
