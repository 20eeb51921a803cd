/*
 * Walks a parent from the home's second card into the child's activity overview and then into its
 * assignments. The intro sheet's don't-show-again tick is set on the first visit and checked on
 * the second. The range dialog switches the stats to all time, and each stat is read through the
 * stat helper's single text view. Going back home and in again builds a new overview fragment,
 * which is how the persisted tick is observed.
 */
package com.ixrodor.features.parentDashboard.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.assignments.ChildAssignmentFragment
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The chosen child's activity overview: header, stats over a chosen range, and its report tiles. */
@RunWith(RobolectricTestRunner::class)
class ParentActivityFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theParentOpensTheChildsActivitySeesAllTimeStatsAndOpensAssignments() {
        val activity = ParentApp.dashboard()
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        // The home's second card is the child's activity on the platform.
        val cards = activity.findViewById<RecyclerView>(R.id.rvHomeCards)!!
        // The list is laid out at 1080 by 4000 on every poll so it binds the second card's holder;
        // at a smaller size position 1 may never get one.
        assertTrue(TestApp.idleUntil { cards.layout(0, 0, 1080, 4000); cards.findViewHolderForAdapterPosition(1) != null })
        cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvHomeCard)!!.performClick()
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.activityFragment })
        // Opened from the home, it first shows what the screen is about; the parent asks not to see it again.
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val intro = ShadowDialog.getLatestDialog()
        // Ticking the box before closing is what keeps the intro away on the second visit checked
        // at the end.
        intro.findViewById<android.widget.CheckBox>(R.id.cbActivityShow)!!.isChecked = true
        intro.findViewById<View>(R.id.btnClose)!!.performClick()
        assertTrue(TestApp.framesUntil { !intro.isShowing })

        val screen = host.childFragmentManager.primaryNavigationFragment as ParentActivityFragment
        val binding = screen.binding!!
        // Both the name and the visible assignment tile are awaited, so the profile and the
        // reports have both loaded before anything is asserted.
        assertTrue(TestApp.idleUntil(30) { binding.tvStudentName.text.isNotEmpty() && binding.componentAssignment.root.visibility == View.VISIBLE })
        assertEquals("Sam Student", binding.tvStudentName.text.toString())
        assertEquals("Tutor credit: 5", binding.layoutAbout.tvStudentCredit.text.toString())
        // Every single-stat component shows its value in textViewMedium3, so one reader serves all
        // five stats.
        fun stat(v: com.ixrodor.databinding.ComponentSingleStatBinding) = v.textViewMedium3.text.toString()

        // All time: three sign-ins (1 h, 30 min, 1 h 30), one test paper, 2 + 3 credits spent.
        binding.layoutStats.btnStatsDropdown.performClick()
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llAllTime) != null })
        val range = ShadowDialog.getLatestDialog()
        range.findViewById<View>(R.id.llAllTime)!!.performClick()
        range.findViewById<View>(R.id.btnApplyRange)!!.performClick()
        // Logins 3 and credits 5 (2 + 3) only hold once the all-time range has been applied, so
        // these two signal the reload.
        assertTrue(TestApp.idleUntil(30) { stat(binding.layoutStats.componentLogins) == "3" && stat(binding.layoutStats.componentCreditsUsed) == "5" })
        assertEquals(activity.getString(R.string.allTime), binding.layoutStats.btnStatsDropdown.text.toString())
        // Time spent is 1 + 0.5 + 1.5 = 3 hours, shown as "3.00"; the average over three sign-ins
        // is 3 / 3, shown as "1.00".
        assertEquals("3.00", stat(binding.layoutStats.componentTimeSpent))
        assertEquals("1.00", stat(binding.layoutStats.componentAverageTimeSpent))
        assertEquals("1", stat(binding.layoutStats.componentTestPapers))
        Screens.shot(binding.root, "parent_activity")

        binding.componentAssignment.root.performClick()
        assertTrue(TestApp.idleUntil { host.childFragmentManager.primaryNavigationFragment is ChildAssignmentFragment })
        assertEquals(R.id.childAssignmentFragment, activity.navController.currentDestination?.id)
        // The activity overview, left, no longer answers a network change (its view is gone).
        assertNull(Screens.networkChange())

        // Back home and in again: the intro sheet stays away.
        activity.navController.popBackStack(R.id.homeFragment, false)
        assertTrue(TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment })
        val again = activity.findViewById<RecyclerView>(R.id.rvHomeCards)!!
        assertTrue(TestApp.idleUntil { again.layout(0, 0, 1080, 4000); again.findViewHolderForAdapterPosition(1) != null })
        again.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvHomeCard)!!.performClick()
        assertTrue(TestApp.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ParentActivityFragment)?.binding?.tvStudentName?.text?.isNotEmpty() == true })
        val second = host.childFragmentManager.primaryNavigationFragment as ParentActivityFragment
        // The test takes the intro to be the child fragment tagged DIALOG, so its absence on a new
        // instance shows the tick from the first visit was kept.
        assertTrue(second !== screen && second.childFragmentManager.findFragmentByTag("DIALOG") == null)
    }
}
