package com.ixrodor.features.dashboard.classroom.teacherContent.details

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A student opens a teacher's shared folder and downloads a file from it through a generated link. */
@RunWith(RobolectricTestRunner::class)
class TeacherContentDetailsFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aFileOfTheFolderIsDownloadedFromItsLink() {
        val folder = TeachersContentItemPojo(id = 1, displayName = "Fractions", uploadType = 0)
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.teacherContentDetailsFragment, Bundle().apply {
            putInt("CLASS_ID", 1); putInt("TEACHER_ID", 3); putSerializable("TEACHER_FOLDER_CONTENT", folder)
        })
        val list = host.current!!.requireView().findViewById<RecyclerView>(R.id.rvContent)!!
        assertTrue(TestApp.idleUntil { list.adapter?.itemCount == 2 })
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clMain)!!.performClick()

        val downloads = shadowOf(host.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(TestApp.idleUntil { downloads.requestCount > 0 })
        assertEquals(TestApp.base + "files/content/fractions-notes.pdf", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
