/*
 * Tests the student notices screen against the in-memory TestApp server, adding announcements as
 * server rows and reading back the rows the app writes. One test has Sam answer a class consent
 * notice, then signs in as the teacher on the teacher nav graph to check the report's counts. The
 * other opens an empty notices list, adds a notice for a class on the server, and pulls to
 * refresh. Both tests change shared server rows, so the After method resets the notification, ends
 * both announcements and takes student 7 out of class 2, using null-safe calls where a test may
 * not have created the row.
 */
package com.ixrodor.features.dashboard.more.notices

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentNoticesBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.notices.helper.adapter.AnnouncementsAdapter
import com.ixrodor.features.teacherDashboard.announcement.fullReport.AnnouncementFullReportFragment
import com.ixrodor.features.teacherDashboard.announcement.helper.adapters.TeacherAnnouncementCardRecyclerAdapter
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

/** A student's notices, opened from the More menu: a class's consent announcement, answered, reaches the teacher's report. */
@RunWith(RobolectricTestRunner::class)
class NoticesFragmentTest {

    @After
    fun stopApp() {
        // Opening the notices marked Sam's announcement notification seen; the test's announcement ends.
        TestApp.server.row("notifications", 5).addProperty("seen", false)
        // Setting stoppedAt ends the announcement but leaves the row; the ?. lets this run after
        // the test that never added 900.
        TestApp.server.row("teacherAnnouncements", 900)?.addProperty("stoppedAt", "2026-12-03T09:00:00")
        // The notice test's class and notice.
        TestApp.server.row("classes", 2)?.getAsJsonArray("studentIds")?.remove(JsonPrimitive(7))
        TestApp.server.row("teacherAnnouncements", 901)?.addProperty("stoppedAt", "2026-12-03T09:00:00")
        stopKoin()
    }

    /**
     * A RecyclerView here has no view holders until it is measured and laid out; 1080 px wide and
     * up to 8000 px tall lets the wanted row be bound, so findViewHolderForAdapterPosition can
     * return it.
     */
    private fun layOut(list: RecyclerView) = list.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Opens Notices from More (its ninth row) as the student [email]. */
    private fun openNotices(email: String): ClassroomHost {
        val host = ClassroomHost.open(email, "Student#123", R.id.moreFragment, bundleOf())
        // The ninth row of the More list opens Notices.
        host.current!!.requireView().findViewById<View>(R.id.ninthItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        assertTrue(TestApp.idleUntil { host.current is NoticesFragment })
        return host
    }

    @Test
    fun theStudentAnswersAClassConsentNoticeAndTheTeachersReportCountsIt() {
        // TestApp.base is read for its setup before the announcement is added to the server.
        TestApp.base
        // Announcement 900 goes to class 1's students with two options, Yes as id 1 and No as id
        // 2, and its end date lies far past the test's dates.
        TestApp.server.add("teacherAnnouncements", JsonParser.parseString("""{"id": 900, "creatorUserId": 3, "announcementType": "Consent",
            "announcementToGroup": "Selected classes", "announcementReceivers": ["Students"], "classIds": [1],
            "message": "<p>May we film the class play?</p>", "announcementCreatedDateTime": "2026-12-03T08:00:00",
            "announcementEndDateTimeUTC": "2040-12-31T17:00:00", "availableAt": "2026-12-03T08:00:00", "timezone": "Asia/Kathmandu",
            "files": [], "consentOptions": [{"id": 1, "consentOption": "Yes"}, {"id": 2, "consentOption": "No"}]}""").asJsonObject)

        val host = openNotices("sam.student@example.com")
        val list = FragmentNoticesBinding.bind(host.current!!.requireView()).rvNotices
        // at gives the adapter position of announcement 900, or -1 while the adapter or its items
        // are not there yet.
        val at = { (list.adapter as AnnouncementsAdapter?)?.items?.indexOfFirst { it.announcementId == 900 } ?: -1 }
        assertTrue(TestApp.idleUntil { at() >= 0 })
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(at())!!.itemView
        assertEquals("May we film the class play?", row.findViewById<TextView>(R.id.tvNotice)!!.text.toString().trim())
        // The disagree button shows the second option's text, so tapping clDisagree answers with
        // option id 2.
        assertEquals("No", row.findViewById<TextView>(R.id.tvDisagree)!!.text.toString())

        row.findViewById<View>(R.id.clDisagree)!!.performClick()
        // The answer is checked on the server: announcement 900, user 1 and option 2.
        assertTrue(TestApp.idleUntil { TestApp.server.rows("announcementResponses")
            .any { it["announcementId"].asInt == 900 && it["userId"].asInt == 1 && it["announcementConsentOptionId"].asInt == 2 } })

        // A second host signs in as the teacher and starts on the announcements screen of the
        // teacher nav graph.
        val teacher = ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.teacherAnnouncementFragment, Bundle(), R.navigation.teacher_nav_graph)
        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives its first page, here the
        // list of ongoing announcements.
        val cards = { teacher.current!!.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rvOngoingAnnouncements) }
        val card = { (cards()?.adapter as TeacherAnnouncementCardRecyclerAdapter?)?.teacherAnnouncementItemPojo?.indexOfFirst { it?.announcementId == 900 } ?: -1 }
        assertTrue(TestApp.idleUntil { card() >= 0 })
        layOut(cards()!!)
        cards()!!.findViewHolderForAdapterPosition(card())!!.itemView.findViewById<Button>(R.id.btnReportOrEdit)!!.performClick()
        assertTrue(TestApp.idleUntil { teacher.current is AnnouncementFullReportFragment })
        val text = { id: Int -> teacher.current!!.requireView().findViewById<TextView>(id)!!.text.toString() }
        // Waits until the report has filled in its counts before they are compared.
        assertTrue(TestApp.idleUntil { text(R.id.tvOptionOneCount).isNotEmpty() })
        // Sam said no; Olivia, the other student of 7 A, has not answered.
        assertEquals(listOf("0", "1", "1"), listOf(text(R.id.tvOptionOneCount), text(R.id.tvOptionTwoCount), text(R.id.tvPendingCount)))
    }

    /** Uma (in no class) has no notices; once her class gets one, pulling the list down shows it in place of "no notices". */
    @Test
    fun aNewNoticeReplacesNoNoticesOnPullToRefresh() {
        val host = openNotices("uma.unverified@example.com")
        val b = FragmentNoticesBinding.bind(host.current!!.requireView())
        // The empty state must be shown before the server changes, so the later checks prove that
        // the refresh replaced it.
        assertTrue(TestApp.idleUntil { b.llNoNotice.isShown })
        // The new class member and the notice for class 2 change only the server; the screen sees
        // them only after the pull.
        TestApp.server.row("classes", 2).getAsJsonArray("studentIds").add(7)
        TestApp.server.add("teacherAnnouncements", JsonParser.parseString("""{"id": 901, "creatorUserId": 3, "announcementType": "General",
            "announcementToGroup": "Selected classes", "announcementReceivers": ["Students"], "classIds": [2],
            "message": "<p>School closes at noon on Friday.</p>", "announcementCreatedDateTime": "2026-12-03T08:00:00",
            "announcementEndDateTimeUTC": "2040-12-31T17:00:00", "availableAt": "2026-12-03T08:00:00", "timezone": "Asia/Kathmandu", "files": []}""").asJsonObject)
        assertTrue(Screens.pull(b.swipeRefresh))
        assertTrue(TestApp.idleUntil { (b.rvNotices.adapter as AnnouncementsAdapter?)?.items?.any { it.announcementId == 901 } == true })
        // After the refresh, the list is shown and the empty state is hidden.
        assertTrue(b.rvNotices.isShown)
        assertFalse(b.llNoNotice.isShown)
    }
}
