/*
 * Replaces the server's live-session row "ls-1" with a copy marked as having a recording, opens
 * the live-sessions screen for class 7 A, and checks the online list, the web-only dialog for the
 * recording, the popup switch to in-class sessions and the in-class detail sheet. The seeded field
 * keeps the row as it was before the test, and @After puts it back before stopping Koin, so the
 * shared server holds the same rows for the next test. Views are looked up through lambdas that
 * query the primary navigation fragment each time, because the popup reloads the list.
 */
package com.ixrodor.features.parentDashboard.activity.liveSessions

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstWebFeatureDialog
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassList
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The chosen child's live sessions of a class: online ones first, in-class ones from the popup, with their detail sheet. */
@RunWith(RobolectricTestRunner::class)
class LiveSessionsFragmentTest {

    /** The weekly Fractions live of 7 A, which the test gives a recording. */
    private val seeded = TestApp.base.let { TestApp.server.rows("liveSessions").first { it["id"].asString == "ls-1" } }

    @After
    fun stopApp() {
        TestApp.server.remove("liveSessions", "id", "ls-1")
        TestApp.server.add("liveSessions", seeded)
        stopKoin()
    }

    @Test
    fun theParentSeesTheChildsOnlineAndInClassSessions() {
        TestApp.server.remove("liveSessions", "id", "ls-1")
        // deepCopy leaves seeded untouched, so the copy given hasRecording differs from the row
        // that @After restores.
        TestApp.server.add("liveSessions", seeded.deepCopy().apply { addProperty("hasRecording", true) })
        val activity = ParentApp.dashboard()
        val sevenA = ChildClassPojo(classId = 1, className = "7 A", subjectId = 2, subjectName = "Science")
        activity.navController.navigate(R.id.liveSessionsFragment, Bundle().apply {
            putSerializable("CHILD_CLASS", sevenA)
            putSerializable("CHILD_CLASSES", ChildClassList(listOf(sevenA)))
        })
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        // Returns null while the screen or its list does not exist yet, so it can sit inside the
        // waits.
        val list = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.rvSessions) }
        // Lays out the list before each read, so row 0 is bound; the helper reads only that first
        // row.
        fun row(id: Int) = list()!!.let { it.layout(0, 0, 1080, 4000); it.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id)!! }
        assertTrue(TestApp.idleUntil(30) { list()?.adapter?.itemCount == 1 })
        TestApp.framesUntil { list()!!.height > 0 }
        Screens.shot(list()!!, "live_sessions")
        // Forces a 1080 by 4000 px layout on each try until row 0 has a view holder.
        assertTrue(TestApp.idleUntil { list()!!.layout(0, 0, 1080, 4000); list()!!.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Fractions live", row(R.id.tvSessionTitle).text.toString())
        // Its recording can be watched on the web only: the app says so.
        row(R.id.tvRecording).performClick()
        // The web-feature dialog being added to the host's fragments and resumed shows that
        // tapping the recording opened it.
        assertTrue(TestApp.idleUntil { host.childFragmentManager.fragments.any { it is MstWebFeatureDialog && it.isResumed } })

        // The popup's in-class kind loads the in-class sessions; the row's detail opens the sheet.
        host.childFragmentManager.primaryNavigationFragment!!.view!!.findViewById<TextView>(R.id.tvShowing)!!.performClick()
        // The tap on tvShowing opened a popup menu; its shadow gives the registered click
        // listener, which the next line calls directly with the in-class item.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.optionInclass))
        // Since && binds tighter than ||, the wait ends once a single row titled "Science lab" is
        // shown; until then the run block lays the list out and returns false, so the next poll
        // can find the bound row.
        assertTrue(TestApp.idleUntil(30) { list()?.adapter?.itemCount == 1 && list()!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvSessionTitle)?.text == "Science lab" || run { list()?.layout(0, 0, 1080, 4000); false } })
        assertEquals(activity.getString(R.string.inclassSession), host.childFragmentManager.primaryNavigationFragment!!.view!!.findViewById<TextView>(R.id.tvShowing)!!.text.toString())
        // On the in-class row the same view opens the detail sheet rather than the web dialog.
        row(R.id.tvRecording).performClick()
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Plant cells under the microscope", sheet.findViewById<TextView>(R.id.tvDescription)!!.text.toString())
        assertEquals(activity.getString(R.string.sMissed), sheet.findViewById<TextView>(R.id.tvSessionStatus)!!.text.toString())
        // Waits for the sheet's description to be laid out, so the screenshot is not empty.
        TestApp.framesUntil { sheet.findViewById<TextView>(R.id.tvDescription)!!.height > 0 }
        Screens.shot(sheet.findViewById(R.id.tvDescription)!!, "inclass_session_detail")
    }
}
