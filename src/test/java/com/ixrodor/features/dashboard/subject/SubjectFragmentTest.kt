package com.ixrodor.features.dashboard.subject

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The subjects tab of a signed-in student: the library and the store. */
@RunWith(RobolectricTestRunner::class)
class SubjectFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** Signs sam in and opens the subjects tab through a deep link (home is not in the build). */
    private fun openSubjects(): SubjectFragment {
        val intent = TestApp.signIn("sam.student@example.com", "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, R.id.subjectFragment))
        }
        val dashboard = TestApp.start<DashboardActivity>(intent)
        var subjects: SubjectFragment? = null
        TestApp.idleUntil { findSubjects(dashboard)?.also { subjects = it } != null }
        return subjects!!
    }

    private fun findSubjects(dashboard: DashboardActivity): SubjectFragment? =
        dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SubjectFragment>().firstOrNull()

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLibraryShowsTheStudentsSubjectsAndEbooks() {
        val subjects = openSubjects()
        // The library loads once the system reports a network, as a device does on registering.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val library = { subjects.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "LibraryFragment" }?.view }
        val ok = TestApp.idleUntil(30) { texts(library()).containsAll(listOf("Mathematics", "Mathematics 7")) }
        assertTrue(texts(library()).toString(), ok)
    }

    @Test
    fun theStoreListsWhatIsForSale() {
        val subjects = openSubjects()
        subjects.binding!!.vpFragmentSubject.currentItem = 1
        val store = { subjects.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "StoreFragment" }?.view }
        assertTrue(TestApp.idleUntil(30) {
            texts(store()).containsAll(listOf("Mathematics 7, one year", "Grade 7 bundle, one year", "Science", "Science 7"))
        })
        // Sam holds Mathematics already: neither its subject nor its ebook is for sale.
        assertTrue("Mathematics" !in texts(store()) && "Mathematics 7" !in texts(store()))
    }
}
