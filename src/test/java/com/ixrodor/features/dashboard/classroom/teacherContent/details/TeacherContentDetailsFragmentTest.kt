/*
 * Robolectric tests of a teacher's folder as a student opens it from the classroom's Teachers'
 * content tab. openTeachersContent signs the student in, selects that tab and waits for the
 * folder, then returns the dashboard and a lambda that reads the tab's view again on each call.
 * One test opens the folder and taps its first file, then checks the URL of the request
 * DownloadManager was given. The other test takes the connection away before opening the folder
 * and checks that its spinner ends.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.details

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.teacherContent.TeacherContentFragment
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
import org.robolectric.Shadows.shadowOf

/** A student opens a teacher's shared folder from the classroom and downloads a file from it through a generated link. */
@RunWith(RobolectricTestRunner::class)
class TeacherContentDetailsFragmentTest {

    /**
     * Ends the session and stops Koin after each test, so the next test's app can start Koin
     * afresh.
     */
    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** Signs Sam in and opens his classroom's Teachers' content tab; returns the dashboard and the tab's view. */
    private fun openTeachersContent(): Pair<com.ixrodor.features.dashboard.DashboardActivity, () -> View?> {
        // Opens the dashboard signed in as the seeded student.
        val activity = StudentApp.dashboard("sam.student@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.classroomFragment
        // Setting selectedItemId acts as a tap, so the classroom becomes the shown destination.
        assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is ClassroomFragment })
        val classroom = StudentApp.shown(activity)!!
        val tabs = classroom.requireView().findViewById<TabLayout>(R.id.tlClassroom)!!
        // Tabs appear only after the classroom loads, so the tab search waits for at least one.
        assertTrue(TestApp.framesUntil { tabs.tabCount > 0 })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Teachers' content" }.select()
        // Tara's folder "Fractions", in her row of the class's teachers.
        val content = { classroom.childFragmentManager.fragments.filterIsInstance<TeacherContentFragment>().first().view }
        // The folder's title in the tab's texts shows its data has loaded.
        assertTrue(TestApp.framesUntil { "Fractions" in Screens.texts(content()) })
        // The content is returned as a lambda, so callers get the tab's current view and not one
        // read before a relayout.
        return activity to content
    }

    @Test
    fun aFileOfTheFolderIsDownloadedFromItsLink() {
        val (activity, content) = openTeachersContent()
        // Waits until the tab's left edge sits at x 0 in the window, that is, until the tab has
        // come fully into place. The result is not checked; the wait only steadies the shot.
        TestApp.framesUntil { IntArray(2).also { content()!!.getLocationInWindow(it) }[0] == 0 }
        Screens.shot(content()!!, "teacher_content")
        // Child 0 is the first laid-out row, the one folder the tab lists.
        val folder = content()!!.findViewById<RecyclerView>(R.id.rvContentFolders)!!.getChildAt(0)!!
        assertEquals("Fractions", folder.findViewById<TextView>(R.id.tvFolderTitle)!!.text.toString())
        // The card's click opens the folder's details screen.
        folder.findViewById<View>(R.id.mcFolderCards)!!.performClick()
        assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is TeacherContentDetailsFragment })

        val list = StudentApp.shown(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvContent)!!
        // The folder holds two files once its load is done.
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 2 })
        TestApp.framesUntil { list.height > 0 }
        Screens.shot(list, "teacher_content_details")
        // measure(0, 0) passes unspecified specs, then layout gives 1000 by 2000 pixels. This lays
        // rows out, so findViewHolderForAdapterPosition can find position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Tapping the first file's row starts its download.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clMain)!!.performClick()

        // The shadow records every request enqueued on the download service, so the link the app
        // built can be read back.
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(TestApp.idleUntil { downloads.requestCount > 0 })
        // The request's URI must be the server base joined with the file's path.
        assertEquals(TestApp.base + "files/content/fractions-notes.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    /** A folder opened without a connection ends its spinner (the snackbar says why); it spun on before. */
    @Test
    fun aFolderOpenedOfflineStopsLoading() {
        val (activity, content) = openTeachersContent()
        // A null active network reads as no connection. It is set after the tab has loaded, so
        // only the folder's own load runs offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        content()!!.findViewById<RecyclerView>(R.id.rvContentFolders)!!.getChildAt(0)!!.findViewById<View>(R.id.mcFolderCards)!!.performClick()
        assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is TeacherContentDetailsFragment })
        val details = StudentApp.shown(activity)!!.requireView()
        // isShown is false once the progress bar or any of its parents is not visible, so this
        // passes when the spinner is hidden.
        assertTrue(TestApp.idleUntil { !details.findViewById<View>(R.id.progressBar)!!.isShown })
    }
}
