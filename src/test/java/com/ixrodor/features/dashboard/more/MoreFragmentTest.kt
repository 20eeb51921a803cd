package com.ixrodor.features.dashboard.more

import android.os.Bundle
import android.view.View
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentMoreBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.teacherDashboard.announcement.TeacherAnnouncementFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The More menu by role (global build): a school's student and a teacher see different rows; the teacher's announcements row opens announcements. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    private fun more(user: String, password: String, name: String, graph: Int): Pair<ClassroomHost, FragmentMoreBinding> {
        val host = ClassroomHost.open(user, password, R.id.moreFragment, Bundle(), graph)
        val b = StudentApp.binding<FragmentMoreBinding>(host.current!!)
        assertTrue(TestApp.idleUntil { b.seventhText.text.toString() == name })
        return host to b
    }

    @Test
    fun theMenuFollowsTheRoleAndTheTeachersAnnouncementsOpen() {
        val (_, s) = more("sam.student@example.com", "Student#123", "Sam Student", R.navigation.nav_graph)
        // rows shown: account, guardians; hidden: announcements, link child, payment status and social accounts (Nepal only)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(s.firstItem, s.sixthItem, s.secondItem, s.fifthItem, s.tenthItem, s.seventhItem).map { it.root.visibility })
        // No row has a language switcher here: it belongs to the language row of the Indo build.
        assertEquals(listOf(View.GONE, View.GONE), listOf(s.firstItem, s.sixthItem).map { it.languageSwitcher.visibility })

        val (host, t) = more("tara.teacher@example.com", "Teacher#123", "Tara Teacher", R.navigation.teacher_nav_graph)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(t.firstItem, t.secondItem, t.sixthItem, t.fifthItem, t.tenthItem, t.seventhItem).map { it.root.visibility })
        t.secondItem.itemLayout.performClick()
        assertTrue(TestApp.idleUntil { host.current is TeacherAnnouncementFragment })
    }
}
