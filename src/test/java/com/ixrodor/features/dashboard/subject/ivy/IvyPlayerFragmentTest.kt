package com.ixrodor.features.dashboard.subject.ivy

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.api.serializers.RealmStringArray
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.LibraryAverageTreePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoAssignmentPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoInteractionPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.IvyPlayerActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.Screens.click
import com.ixrodor.testing.Screens.texts
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lesson screen (IvyPlayerFragment) a student opens from a chapter's video: its tabs and the play button. */
@RunWith(RobolectricTestRunner::class)
class IvyPlayerFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.remove("videos", "id", "vid-fractions-2")
        TestApp.server.remove("videoReports", "interactionId", "int-fractions-2")
        // The video and the quiz report it added, as stored, and the subject trees cached while they were served go too.
        DatabaseHelper.createQuery(VideoPojo::class, nested)?.deleteWhereString("videoId", "vid-fractions-2") {}
        DatabaseHelper.createQuery(ReportPojo::class, nested)?.deleteWhereString("interactionId", "REPORT") {}
        DatabaseHelper.createQuery(ReportPojo::class, nested)?.deleteWhereString("interactionId", "int-fractions-2") {}
        dropCachedTrees()
        Screens.endSession()
        stopKoin()
    }

    private val nested = setOf(ChapterPojo::class, TopicPojo::class, VideoPojo::class, VideoInteractionPojo::class,
        ReportPojo::class, VideoAssignmentPojo::class, RealmStringArray::class)

    /** Drops the subject trees earlier screens cached, so that the library fetches them as served now. */
    private fun dropCachedTrees() = DatabaseHelper.createQuery(LibraryAverageTreePojo::class, nested)?.removeAll(null)

    @Test
    fun aChaptersVideoOpensTheLessonWithItsTabsAndPlays() {
        // A second video of the Fractions topic, which the overview lists as related.
        TestApp.base
        dropCachedTrees()
        TestApp.server.add("videos", JsonObject().apply {
            addProperty("id", "vid-fractions-2"); addProperty("chapterId", 1); addProperty("topicId", 1)
            addProperty("title", "Fractions and decimals"); addProperty("durationSeconds", 60)
            addProperty("thumbnail", "images/videos/vid-fractions-1.png")
        })
        val detail = Screens.openMathematics()
        val dashboard = detail.requireActivity()
        val shown = { detail.parentFragmentManager.primaryNavigationFragment }
        check(TestApp.idleUntil(30) { "Fractions" in texts(shown()?.view?.findViewById<View>(R.id.rvChapters)) })
        click(shown()!!.requireView().findViewById<View>(R.id.rvChapters)!!, "Fractions")
        check(TestApp.idleUntil(30) { "Adding fractions" in texts(shown()?.view?.findViewById<View>(R.id.rvIvyChapter)) })
        click(shown()!!.requireView().findViewById<View>(R.id.rvIvyChapter)!!, "Adding fractions")
        assertTrue(TestApp.idleUntil { shown() is IvyPlayerFragment })
        val lesson = shown() as IvyPlayerFragment
        val pager = lesson.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpivyPlayer)!!
        val tabs = lesson.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlivyPlayer)!!
        assertEquals(listOf("Overview", "Report", "Resources"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val page = { i: Int -> lesson.childFragmentManager.findFragmentByTag("f$i")?.view }

        // Overview: the lesson's subject, chapter, title and description, and the other video of its topic.
        assertTrue(texts(page(0)).toString(), TestApp.idleUntil(30) {
            texts(page(0)).containsAll(listOf("Mathematics · Fractions", "Adding fractions",
                "Add fractions with the same denominator, then with different ones.", "Fractions and decimals"))
        })
        Screens.shot(page(0)!!, "ivy_overview")
        // Report: Sam's one quiz of the lesson (40 %).
        pager.currentItem = 1
        assertTrue(texts(page(1)).toString(), TestApp.idleUntil(30) { "Inadequate mastery" in texts(page(1)) })
        TestApp.framesUntil { IntArray(2).also { page(1)!!.getLocationInWindow(it) }[0] == 0 }
        Screens.shot(page(1)!!, "belle_vo")
        // A pull on the report list refreshes it: the pull-to-refresh holds the list.
        val reports = page(1)!!.findViewById<View>(R.id.rvReportMastery)!!
        assertTrue(generateSequence(reports.parent) { it.parent }.any { (it as? View)?.id == R.id.slBelleVo })
        // Resources: the lesson's worksheet and link, from the server.
        pager.currentItem = 2
        assertTrue(texts(page(2)).toString(), TestApp.idleUntil(30) {
            texts(page(2)).containsAll(listOf("Fractions worksheet", "Fractions on a number line"))
        })
        // The worksheet (a PDF) downloads; the link opens in the browser.
        val resources = page(2)!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvIVYResources)!!
        resources.measure(0, 0); resources.layout(0, 0, 1000, 1000)
        val icon = { title: String -> (0 until resources.childCount).map { resources.getChildAt(it) }
            .first { texts(it).contains(title) }.findViewById<View>(R.id.ivInteractionIcon)!! }
        icon("Fractions worksheet").performClick()
        val downloads = shadowOf(dashboard.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager)
        assertTrue(TestApp.idleUntil { downloads.requestCount == 1 })
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/resources/fractions-worksheet.pdf"))
        icon("Fractions on a number line").performClick()
        val link = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.example.org/fractions-number-line", link.action to link.data.toString())

        // Play opens the Ivy player with the lesson's embed token.
        val play = lesson.requireView().findViewById<View>(R.id.mcPlay)!!
        assertTrue(TestApp.idleUntil(30) { lesson.playerShown })
        play.performClick()
        TestApp.idleUntil { true }
        val started = shadowOf(dashboard).nextStartedActivityForResult.intent
        assertEquals(IvyPlayerActivity::class.java.name, started.component?.className)
        assertEquals("emb-fractions-1", started.getStringExtra("EMBED_TOKEN"))
        assertEquals("vid-fractions-1", started.getStringExtra("VIDEO_ID"))
        assertEquals("Adding fractions", started.getStringExtra("VIDEO"))
        // The API server's websocket, where a second device's restriction reaches the player (IvyPlayerActivityTest).
        assertEquals(TestApp.base.replaceFirst("http", "ws") + "api?token=", started.getStringExtra("WEBSOCKET"))
        assertEquals(false, started.getBooleanExtra("END_OF_LESSON", true))
        assertEquals(false, started.getBooleanExtra("END_OF_LESSON_HIDE", true))

        // The player comes back with a finished quiz: the report tab shows its mastery being calculated
        // until, five seconds on, the subject's tree fetched again brings the quiz's report in its place.
        shadowOf(dashboard).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("REPORT", true))
        assertTrue(TestApp.idleUntil { pager.currentItem == 1 && "Calculating mastery" in texts(page(1)) })
        TestApp.server.add("videoReports", JsonObject().apply {
            addProperty("userId", 1); addProperty("videoId", "vid-fractions-1"); addProperty("interactionId", "int-fractions-2")
            addProperty("interactionDate", "2026-12-15T10:00:00"); addProperty("mastery", 100)
        })
        assertTrue(texts(page(1)).toString(), TestApp.idleUntil(15) {
            texts(page(1)).filter { it.endsWith("mastery") } == listOf("Complete mastery", "Inadequate mastery")
        })

        // The related video opens its own lesson; it has no description, and its overview shows none.
        pager.currentItem = 0
        click(page(0)!!.findViewById<View>(R.id.rvRelatedVideos)!!, "Fractions and decimals")
        assertTrue(TestApp.idleUntil { shown() is IvyPlayerFragment && shown() !== lesson })
        val related = { (shown() as IvyPlayerFragment).childFragmentManager.findFragmentByTag("f0")?.view }
        assertTrue(texts(related()).toString(), TestApp.idleUntil(30) { "Fractions and decimals" in texts(related()) })
        assertEquals("", related()!!.findViewById<android.widget.TextView>(R.id.tvOverview)!!.text.toString())
    }
}
