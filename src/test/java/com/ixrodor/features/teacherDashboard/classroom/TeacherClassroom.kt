package com.ixrodor.features.teacherDashboard.classroom

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.components.MstDateTab
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.google.gson.JsonParser
import com.ixrodor.testing.TestApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The teacher's classroom tab of 7 A and its live-session list, for the teacher classroom's tests. */
object TeacherClassroom {
    /** Next week's Monday (a weekly seed session of 7 A meets then). */
    val monday: LocalDate get() = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).plusDays(8)

    /** Tara's dashboard opened on the classroom (as a deep link would), once its class is chosen. */
    fun open(): TeacherDashboardActivity {
        val host = TestApp.start<TeacherDashboardActivity>(TestApp.signIn("tara.teacher@example.com", "Teacher#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.teacher_nav_graph, R.id.classroomFragment))
        })
        check(TestApp.framesUntil { host.current?.view?.findViewById<AppCompatSpinner>(R.id.spinnerClass)?.adapter?.count == 1 })
        return host
    }

    /** The stub server's answer to a call with the Bearer token (a JSON body is sent when given). */
    fun call(method: String, path: String, token: String?, json: String? = null): String = TestApp.await {
        OkHttpClient().newCall(Request.Builder().url(TestApp.base + path).method(method, json?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()).execute().body!!.string()
    }

    /** The access token of a user signed in on the server. */
    fun token(user: String, password: String): String =
        JsonParser.parseString(call("POST", "api/TokenAuth/Authenticate", null, """{"userNameOrEmailAddress":"$user","password":"$password"}"""))
            .asJsonObject["result"].asJsonObject["accessToken"].asString

    /** Deletes a session wholly as Tara, so that later tests see the seeded week again. */
    fun deleteSession(id: String) {
        call("DELETE", "api/classrooms/$id/0", token("tara.teacher", "Teacher#123"))
    }

    val AppCompatActivity.current: Fragment?
        get() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    fun <T : View> AppCompatActivity.view(id: Int): T = current!!.requireView().findViewById(id)!!

    /** The sessions tab of the classroom shown. */
    fun AppCompatActivity.sessionsTab(): TeacherSessionFragment =
        current!!.childFragmentManager.fragments.filterIsInstance<TeacherSessionFragment>().first()

    /** Turns the sessions tab to next week's Monday and returns its list once [done] holds for it. */
    fun AppCompatActivity.nextMonday(done: (TeacherSessionAdapter) -> Boolean): RecyclerView? = nextMonday(sessionsTab().requireView(), done)

    /** Turns the sessions tab [sessions] to next week's Monday and returns its list once [done] holds for it. */
    fun nextMonday(sessions: View, done: (TeacherSessionAdapter) -> Boolean): RecyclerView? {
        val week = sessions.findViewById<MstDateTab>(R.id.dateTab)!!
        // As a user can: only once the week shown has loaded (loading disables the arrows and tabs).
        val idle = { check(TestApp.framesUntil { week.rightArrow.isEnabled }) { "still loading" } }
        idle()
        week.rightArrow.performClick()
        idle()
        week.tabLayout.getTabAt(1)!!.select()
        val list = sessions.findViewById<RecyclerView>(R.id.rvTeacherSessions)!!
        return list.takeIf { TestApp.framesUntil { (list.adapter as? TeacherSessionAdapter)?.let(done) == true } }
    }
}
