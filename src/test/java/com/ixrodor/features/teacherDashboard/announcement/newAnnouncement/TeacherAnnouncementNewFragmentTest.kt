/*
 * Drives the teacher's new-announcement flow under Robolectric. It goes from the announcement list
 * through the type-and-receivers screen, the detail screen and the submit screen, and back to the
 * list. At the end it checks the stub server's stored row and downloads the attached file again.
 * Each step waits until the expected fragment is current before touching its views. The helpers
 * find views inside whichever fragment the host shows, and tap only after layout and scrolling.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.R as MaterialR
import com.ixrodor.app.R
import com.ixrodor.components.MultiSelectFragment
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.classroom.assignments.helper.delegates.UploadLimitDelegates
import com.ixrodor.features.teacherDashboard.announcement.TeacherAnnouncementFragment
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementCardRecyclerAdapter
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail.NewAnnouncementDetailFragment
import com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.submitAnnouncement.SubmitAnnouncementFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A teacher writes a general announcement with a file, from the New button to the list; the message is required and the end date is kept. */
@RunWith(RobolectricTestRunner::class)
class TeacherAnnouncementNewFragmentTest {

    /**
     * Koin's global context is stopped after each test, so the next test's app can start its own.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * Looks inside the fragment currently shown; each !! turns a missing fragment or view id into
     * an immediate test failure.
     */
    private fun <T : View> ClassroomHost.view(id: Int): T = current!!.requireView().findViewById(id)!!

    /**
     * Fails the test unless the host's current fragment becomes an instance of type while TestApp
     * idles.
     */
    private fun shows(host: ClassroomHost, type: Class<*>) = assertTrue(TestApp.idleUntil { type.isInstance(host.current) })

    /** A finger's tap on the view [id] once it is laid out and scrolled into sight. */
    private fun tap(host: ClassroomHost, id: Int) = host.view<View>(id).let { v ->
        assertTrue(TestApp.framesUntil { v.isLaidOut })
        // Scrolls any scrolling parent so the whole view is on screen; a centre tap on a view
        // outside the screen would miss it.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        Screens.tapAtCentre(v)
    }

    /** Checks the first row of the multi-select screen and confirms it. */
    private fun pickFirst(host: ClassroomHost) {
        shows(host, MultiSelectFragment::class.java)
        val list = host.view<RecyclerView>(R.id.rvMultiSelect)
        assertTrue(TestApp.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Measured and laid out by hand so row 0 gets a view holder;
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkboxMultiSelect)!!.performClick()
        // Okay hands the picks back to the screen that opened the picker, which callers then wait
        // for.
        host.view<View>(R.id.btnOkay).performClick()
    }

    @Test
    fun aGeneralAnnouncementWithAFileIsListedAndItsFileReachesTheServer() {
        val host = ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.teacherAnnouncementFragment, Bundle(), R.navigation.teacher_nav_graph)
        // Blocks until the upload-limits call has answered before any screen is driven.
        TestApp.await { UploadLimitDelegates.getUploadLimitsFromAPI {} }
        host.view<View>(R.id.btnNew).performClick()
        shows(host, TeacherAnnouncementNewFragment::class.java)
        TestApp.framesUntil { host.view<View>(R.id.btnContinue).isLaidOut }
        Screens.shot(host.view(R.id.btnContinue), "announcement_new")
        tap(host, R.id.btnSelectReceivers)
        pickFirst(host)
        shows(host, TeacherAnnouncementNewFragment::class.java)
        // Type and Group open their lists on a tap; a row picked is the field's text.
        val type = host.view<AutoCompleteTextView>(R.id.actvType)
        // The type list must hold exactly two entries; the index of "General" is searched for
        // rather than assumed.
        assertTrue(TestApp.idleUntil { type.adapter?.count == 2 })
        Screens.pick(type, (0 until 2).first { type.adapter.getItem(it) == "General" }, "announcement_new_type_list")
        val group = host.view<AutoCompleteTextView>(R.id.actvGroup)
        assertTrue(TestApp.idleUntil { (group.adapter?.count ?: 0) > 0 })
        Screens.pick(group, (0 until group.adapter.count).first { group.adapter.getItem(it) == "Selected classes" })
        assertEquals(listOf("General", "Selected classes"), listOf(type.text.toString(), group.text.toString()))
        host.view<View>(R.id.btnContinue).performClick()

        shows(host, NewAnnouncementDetailFragment::class.java)
        // The condition never holds, so this only lets the app idle for its whole bound of 1
        // before layout is awaited.
        TestApp.idleUntil(1) { false }
        TestApp.framesUntil { host.view<View>(R.id.btnContinue).isLaidOut }
        Screens.shot(host.view(R.id.btnContinue), "announcement_new_detail")
        // A "Selected classes" announcement is given its class on the class picker.
        tap(host, R.id.btnAddClass)
        pickFirst(host)
        shows(host, NewAnnouncementDetailFragment::class.java)
        // Continue without a message is refused on the message's field.
        host.view<View>(R.id.btnContinue).performClick()
        val message = host.view<EditText>(R.id.etMessage)
        // The error is set on the TextInputLayout two parents above the EditText, not on the
        // EditText itself.
        assertEquals("This field is required", (message.parent.parent as TextInputLayout).error)
        // The refused Continue must leave the detail screen shown.
        shows(host, NewAnnouncementDetailFragment::class.java)
        message.setText("Bring your atlas")
        // The end date is picked on the date picker's calendar: the next month, its 4th, OK.
        val end = LocalDate.now().plusMonths(1).withDayOfMonth(4)
        host.view<View>(R.id.etEndDate).performClick()
        TestApp.idleUntil(1) { false }
        // The picker is a DialogFragment tagged "End Date" on the current fragment's parent
        // manager; its dialog's views are searched below.
        val dates = (host.current!!.parentFragmentManager.findFragmentByTag("End Date") as DialogFragment).requireDialog()
        // The dialog's window is not laid out with the host's frames, so this idles the main
        // looper 60 times in 16 ms steps (about one second) and lays the decor view out at
        // 1080×2200 after each.
        val frames = { repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); dates.window!!.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2200)
        } } }
        frames()
        // One month forward lands on end's month; frames() runs again so that month's page is
        // built.
        dates.findViewById<View>(MaterialR.id.month_navigation_next)!!.performClick()
        frames()
        val months = dates.findViewById<RecyclerView>(MaterialR.id.mtrl_calendar_months)!!
        val title = end.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))
        // Several month pages can be children at once, so the page whose title matches end's month
        // and year is picked.
        val grid = (0 until months.childCount).map { months.getChildAt(it) }
            .first { it.findViewById<TextView>(MaterialR.id.month_title)?.text == title }.findViewById<GridView>(MaterialR.id.month_grid)!!
        val day = (0 until grid.childCount).first { (grid.getChildAt(it) as? TextView)?.text == "4" }
        // day is a child index; adding firstVisiblePosition turns it into the grid's adapter
        // position.
        grid.performItemClick(grid.getChildAt(day), grid.firstVisiblePosition + day, 0)
        dates.findViewById<View>(MaterialR.id.confirm_button)!!.performClick()
        TestApp.idleUntil(1) { false }
        // The field shows the pick in "MMM d, yyyy" form, so the 4th reads "Apr 4, " followed by
        // the year when the month is April.
        assertEquals(end.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)), host.view<EditText>(R.id.etEndDate).text.toString())
        // The file's text is compared later with what the server serves back.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "atlas.pdf").apply { writeText("atlas pages") }
        tap(host, R.id.ivAttachFile)
        // Robolectric records the picker started by the tap; receiveResult answers it with the
        // file's Uri, as if a user had chosen it.
        val picker = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(TestApp.idleUntil { host.view<RecyclerView>(R.id.rvAttachments).adapter?.itemCount == 1 })
        // A link is added with its Add card.
        host.view<EditText>(R.id.etURL).setText("example.org/atlas")
        tap(host, R.id.mcDottedAdd)
        // The file and the link make two attachment rows.
        assertEquals(2, host.view<RecyclerView>(R.id.rvAttachments).adapter?.itemCount)
        host.view<View>(R.id.btnContinue).performClick()

        shows(host, SubmitAnnouncementFragment::class.java)
        host.view<View>(R.id.btnAnnounce).performClick()
        shows(host, TeacherAnnouncementFragment::class.java)
        // The announcement just sent is the last row of the teacherAnnouncements table.
        val row = TestApp.server.rows("teacherAnnouncements").last()
        assertEquals("Bring your atlas", row["message"].asString)
        // Only the first ten characters (yyyy-MM-dd) of the stored UTC date-time are compared with
        // end.
        assertEquals(end.toString(), row["announcementEndDateTimeUTC"].asString.substring(0, 10))
        // The stored path of the first file, under the server's files/ route, is its download URL.
        val url = TestApp.base + "files/" + row["files"].asJsonArray[0].asJsonObject["path"].asString
        assertEquals("atlas pages", TestApp.await { OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string() })
        // The page is looked up again on each poll, since the fragment tagged "f0" and its view
        // may not exist yet.
        val ongoing = { host.current!!.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvOngoingAnnouncements) }
        assertTrue(TestApp.idleUntil { (ongoing()?.adapter as TeacherAnnouncementCardRecyclerAdapter?)?.teacherAnnouncementItemPojo
            ?.any { it?.message == "Bring your atlas" } == true })
    }
}
