/*
 * Walks the new-session form from a classroom's sessions tab through confirmation. It then checks
 * the stored liveSessions row, the classroom's list for next Monday and the student's classroom
 * API for that week. Fields are reached through TeacherClassroom's view helper on the host, and
 * host.current gives the screen on display. The form is first continued without a meeting link to
 * see the link error, then again with one. At the end the created session is deleted by id, so its
 * row does not remain on the server.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.current
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.nextMonday
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.sessionsTab
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.view
import com.ixrodor.features.teacherDashboard.classroom.schedule.confirmSession.ConfirmSessionFragment
import com.google.gson.JsonParser
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A teacher makes a live session for 7 A from the classroom; it is listed there and its student sees it. */
@RunWith(RobolectricTestRunner::class)
class NewSessionFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aNewSessionIsListedInTheClassroomAndSeenByTheStudent() {
        val host = TeacherClassroom.open()
        val sessions = host.sessionsTab()
        // The button is awaited until enabled, not merely present, before it is clicked.
        assertTrue(TestApp.framesUntil { sessions.view?.findViewById<View>(R.id.btnNewSession)?.isEnabled == true })
        sessions.requireView().findViewById<View>(R.id.btnNewSession)!!.performClick()
        assertTrue(TestApp.framesUntil { host.current is NewSessionFragment })

        // monday is the session's day. It feeds the deadline field, the stored date and the week
        // query at the end.
        val monday = TeacherClassroom.monday
        // The class it was opened for is chosen; the school has external sessions only, which need a link.
        assertTrue(TestApp.framesUntil { (host.view<View>(R.id.multiSelectClasses).findViewById<RecyclerView>(R.id.rvMultiSelectChip)?.adapter?.itemCount ?: 0) == 1 })
        Screens.shot(host.view(R.id.btnContinue), "new_session")
        // One time or repeating is chosen on its card, tapped as a finger does.
        val tap = { id: Int -> host.view<View>(id).let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); Screens.tapAtCentre(it) } }
        tap(R.id.mcRepeat)
        // Repeat shows llRepeat, and One time hides it again with GONE, so the rest of the test
        // fills in a one-time session.
        assertTrue(TestApp.framesUntil { host.view<View>(R.id.llRepeat).visibility == View.VISIBLE })
        tap(R.id.mcOnetime)
        assertTrue(TestApp.framesUntil { host.view<View>(R.id.llRepeat).visibility == View.GONE })
        // Session for opens its list on a tap: individual students show the student picker, Class the class picker again.
        val sessionFor = host.view<android.widget.AutoCompleteTextView>(R.id.etSessionFor)
        // Screens.pick chooses by position. Index 1 gives Individual students with the add-student
        // button, and 0 gives Class with the add-class button.
        Screens.pick(sessionFor, 1)
        assertTrue(sessionFor.text.toString() == "Individual students" && host.view<View>(R.id.btnAddStudent).visibility == View.VISIBLE)
        Screens.pick(sessionFor, 0)
        assertTrue(sessionFor.text.toString() == "Class" && host.view<View>(R.id.btnAddClass).visibility == View.VISIBLE)
        host.view<EditText>(R.id.etSessionName).setText("Decimals live")
        host.view<EditText>(R.id.etPasscode).setText("verse42")
        // The date is written in MMM d, yyyy form with Locale.US, so the month name is English
        // whatever the default locale.
        host.view<EditText>(R.id.etDeadline).setText(monday.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)))
        host.view<EditText>(R.id.etStartTime).setText("10:00 AM")
        host.view<EditText>(R.id.etEndTime).setText("11:00 AM")
        host.view<View>(R.id.btnContinue).performClick()
        // The first Continue has no link, so it must leave an error on the meet-link layout and
        // stay on the form.
        assertTrue(TestApp.framesUntil { host.view<TextInputLayout>(R.id.tilMeetLink).error != null })
        host.view<EditText>(R.id.etMeetLink).setText("https://meet.example.org/decimals")
        Thread.sleep(300) // the button takes one click in 300 ms
        host.view<View>(R.id.btnContinue).performClick()

        assertTrue(TestApp.framesUntil { host.current is ConfirmSessionFragment })
        // This only waits for the submit button to be laid out before the screenshot. A timeout
        // here does not fail the test.
        TestApp.framesUntil { host.view<View>(R.id.btnSubmit).isShown }
        Screens.shot(host.view(R.id.btnSubmit), "confirm_session")
        host.view<View>(R.id.btnSubmit).performClick()
        assertTrue(TestApp.framesUntil { host.current is ClassroomFragment })
        // last() is the newest row, the one just created. Its date must equal monday in ISO form.
        val row = TestApp.server.rows("liveSessions").last()
        assertEquals("Decimals live", row["name"].asString)
        assertEquals("https://meet.example.org/decimals", row["link"].asString)
        assertEquals("verse42", row["passCode"].asString)
        assertEquals(monday.toString(), row["date"].asString)
        // The classroom's list for next Monday must hold the new session. The check passes only on
        // a non-null result from nextMonday.
        assertTrue(host.nextMonday { list -> list.sessions.any { it.name == "Decimals live" } } != null)

        // The student of 7 A is given it among the class's sessions of that week.
        val week = JsonParser.parseString(TeacherClassroom.call("GET", "api/classroom?classId=1&date=" + monday.minusDays(1) + "T00:00:00",
            TeacherClassroom.token("sam.student", "Student#123")))
        assertTrue(week.asJsonObject["result"].asJsonObject["sessions"].asJsonArray.any {
            it.asJsonObject["name"].asString == "Decimals live" && it.asJsonObject["startTime"].asString.startsWith(monday.toString())
        })
        // Removes the created row by its id.
        TeacherClassroom.deleteSession(row["id"].asString)
    }
}
