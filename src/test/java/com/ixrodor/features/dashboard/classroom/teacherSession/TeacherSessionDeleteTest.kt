package com.ixrodor.features.dashboard.classroom.teacherSession

import android.view.View
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.nextMonday
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A teacher deletes one meeting of a weekly session from the classroom's sessions tab. */
@RunWith(RobolectricTestRunner::class)
class TeacherSessionDeleteTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun deletingOneMeetingOfAWeeklySessionKeepsTheOthers() {
        val host = TeacherClassroom.open()
        val list = host.nextMonday { it.sessions.any { s -> s.name == "Fractions live" } }!!
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val row = (list.adapter as TeacherSessionAdapter)
            .sessions.indexOfFirst { it.name == "Fractions live" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btnDelete)!!.performClick()
        assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // "Only this session" is the dialog's choice unless the teacher picks all.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()

        assertTrue(TestApp.framesUntil { (list.adapter as? TeacherSessionAdapter)
            ?.sessions?.none { it.name == "Fractions live" } == true })
        // The weekly session stays, without next Monday's meeting.
        val session = TestApp.server.rows("liveSessions").first { it["name"].asString == "Fractions live" }
        assertEquals(TeacherClassroom.monday.toString(), session["cancelled"].asJsonArray.single().asString)
    }
}
