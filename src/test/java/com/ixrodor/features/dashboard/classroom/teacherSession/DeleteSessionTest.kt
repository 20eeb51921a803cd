/*
 * A Robolectric test of a teacher deleting meetings from the classroom's sessions tab for next
 * Monday. It adds a one-time meeting on that Monday beside the seeded weekly "Fractions live". The
 * test checks the contrast of the weekly row's buttons, deletes the one-time meeting outright,
 * then deletes only Monday's occurrence of the weekly one. Its checks are against both the server
 * rows and the reloaded list. Lookups go by name and date through lambdas over the adapter,
 * because positions shift as rows leave.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.nextMonday
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.sessionsTab
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.view
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A teacher deletes next Monday's meeting of the weekly session; the reloaded week no longer lists it. */
@RunWith(RobolectricTestRunner::class)
class DeleteSessionTest {

    /**
     * Only Koin is stopped after this test, so the next test can start it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aDeletedMeetingLeavesTheReloadedList() {
        val host = TeacherClassroom.open()
        // Kept so the weekly session can be put back after its "cancelled" field has been added.
        val seeded = TestApp.server.rows("liveSessions").first { it["id"].asString == "ls-1" }
        val monday = TeacherClassroom.monday.toString()
        // A non-recurring external meeting dated the same Monday; the test's own delete removes it
        // from the server again.
        TestApp.server.add("liveSessions", com.google.gson.JsonParser.parseString("""{"id": "ls-once", "classId": 1, "classIds": [1], "name": "Decimals once",
            "sessionType": "EXTERNAL", "link": "https://meet.example.org/once", "date": "$monday", "startTime": "14:00", "endTime": "15:00", "isRecurring": false}""").asJsonObject)
        // indexOfFirst gives -1 when the adapter has no "Fractions live" whose startTime begins
        // with Monday's date, so ">= 0" means that occurrence is listed.
        val fractions = { adapter: TeacherSessionAdapter -> adapter.sessions.indexOfFirst { it.name == "Fractions live" && it.startTime?.startsWith(monday) == true } }
        val once = { adapter: TeacherSessionAdapter -> adapter.sessions.indexOfFirst { it.name == "Decimals once" } }
        // Tab 1 is the sessions tab, chosen by position.
        host.view<TabLayout>(R.id.tlClassroom).getTabAt(1)!!.select()
        // Moves to next Monday until both meetings are listed; the !! fails the test if the list
        // never comes.
        val list = host.nextMonday { fractions(it) >= 0 && once(it) >= 0 }!!
        TestApp.framesUntil { list.isShown && list.childCount > 0 }
        Screens.shot(list, "teacher_session_rows")
        // Unspecified measure specs and a 1000 by 2000 layout lay rows out, so view holders can be
        // found by position.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // A meeting to come: Join classroom and Edit read on what they are drawn on (the row's white, where they have no fill).
        val row = list.findViewHolderForAdapterPosition(fractions(list.adapter as TeacherSessionAdapter))!!.itemView
        // A tint may be translucent, so it is composited over white, the row's colour. That gives
        // calculateContrast the opaque background it needs. A state with no tint colour falls back
        // to 0, which is transparent and leaves plain white.
        for (button in listOf(R.id.btnJoinClassroom, R.id.btnEdit).map { row.findViewById<MaterialButton>(it)!! }) {
            val fill = ColorUtils.compositeColors(button.backgroundTintList!!.getColorForState(button.drawableState, 0), Color.WHITE)
            // 4.5:1 is WCAG's minimum contrast for normal-size text.
            assertTrue(ColorUtils.calculateContrast(button.currentTextColor, fill) >= 4.5)
        }
        // A one-time meeting goes wholly; the weekly one stays listed.
        list.findViewHolderForAdapterPosition(once(list.adapter as TeacherSessionAdapter))!!.itemView.findViewById<View>(R.id.btnDelete)!!.performClick()
        assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's own delete button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()
        // The one-time meeting's row must leave the server altogether.
        assertTrue(TestApp.framesUntil { TestApp.server.rows("liveSessions").none { it["id"].asString == "ls-once" } })
        // The list must be visible again with the one-time meeting gone and Monday's weekly
        // occurrence still there.
        assertTrue(TestApp.framesUntil { (list.adapter as TeacherSessionAdapter).let { once(it) < 0 && fractions(it) >= 0 } && list.visibility == View.VISIBLE })
        // Laid out again, because the adapter's rows changed after the delete.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Kept, so the wait below can tell a new dialog from this one.
        val first = ShadowDialog.getLatestDialog()
        Thread.sleep(300) // the row's delete takes one tap per 300 ms
        // The weekly meeting's delete opens a different dialog from the one-time meeting's.
        list.findViewHolderForAdapterPosition(fractions(list.adapter as TeacherSessionAdapter))!!.itemView.findViewById<View>(R.id.btnDelete)!!.performClick()
        // The latest dialog must be a new instance that is showing, not the earlier confirmation.
        assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog().let { it !== first && it?.isShowing == true } })
        // Waits for the all-sessions option before the shot; the result is not checked.
        TestApp.framesUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.mcAllSession)!!.isShown }
        Screens.shot(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!, "delete_session_sheet")
        // Only this meeting: the weekly session goes on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()

        // Deleting one occurrence adds a "cancelled" field to the weekly session instead of
        // removing its row.
        assertTrue(TestApp.framesUntil { TestApp.server.rows("liveSessions").first { it["id"].asString == "ls-1" }.has("cancelled") })
        // The field must be a JSON array holding exactly Monday's date, so no other occurrence is
        // cancelled.
        assertEquals("[\"$monday\"]", TestApp.server.rows("liveSessions").first { it["id"].asString == "ls-1" }["cancelled"].toString())
        // The week is reloaded: Monday has no meeting left.
        val empty = host.sessionsTab().requireView().findViewById<View>(R.id.tvNoClassesSessions)!!
        // The empty-state text shows and the list hides once the reloaded week has no meeting.
        assertTrue(TestApp.framesUntil { empty.visibility == View.VISIBLE && list.visibility != View.VISIBLE })
        TestApp.idleUntil(1) { false } // later answers could show it again
        // After the extra wait, the list must not be back showing Monday's occurrence.
        assertFalse(list.visibility == View.VISIBLE && fractions(list.adapter as TeacherSessionAdapter) >= 0)
        // Puts the seeded weekly session back in place of the row that now has the cancelled date.
        TestApp.server.remove("liveSessions", "id", "ls-1")
        TestApp.server.add("liveSessions", seeded)
    }
}
