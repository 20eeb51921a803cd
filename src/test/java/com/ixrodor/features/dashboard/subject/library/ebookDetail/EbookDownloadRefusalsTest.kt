package com.ixrodor.features.dashboard.subject.library.ebookDetail

import android.provider.Settings
import com.google.gson.JsonParser
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.click
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.download
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.node
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.openDetail
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.text
import com.ixrodor.features.dashboard.subject.library.ebookDetail.EbookScreen.texts
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.EbookModel
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.EbookDownloaderState
import com.ixrodor.utils.getDownloaderState
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The detail screen's download button, when the server refuses the download. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadRefusalsTest {

    private val model = EbookModel()

    @Before
    fun noDownloads() = EbookScreen.noDownloads()

    /** The book's download rule, the third book and every download log of the user go back to the seed's. */
    @After
    fun stopApp() {
        ShadowChoreographer.setPaused(false)
        TestApp.server.row("ebooks", 1).remove("downloadable")
        for (id in listOf("1", "2", "3")) TestApp.await { model.deleteDownloadLog(id, "1", "device-1") }
        TestApp.server.remove("ebooks", 3)
        com.ixrodor.utils.removeEbookDetailFromDatabase("1", {}, {})
        stopKoin()
    }

    /**
     * Refused when the book can't be downloaded, when the user's limit (2 books) is passed and when
     * another device (the first logged) is the primary one: each says why, and the book stays not
     * downloaded with its download button back.
     */
    @Test
    fun refusedDownloadsSayWhy() {
        val dashboard = openDetail()
        Settings.Secure.putString(dashboard.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        TestApp.server.row("ebooks", 1).addProperty("downloadable", false)
        assertRefused("Could not download the content")
        TestApp.server.row("ebooks", 1).remove("downloadable")
        TestApp.server.add("ebooks", JsonParser.parseString("""{"id": 3, "subjectId": 1, "title": "Algebra 7", "pages": 1}""").asJsonObject)
        for (id in listOf("2", "3")) TestApp.await { model.saveDownloadLog(id, "1", "device-1", "This phone") }
        assertRefused("You have reached the number of ebooks you can download.")
        for (id in listOf("2", "3")) TestApp.await { model.deleteDownloadLog(id, "1", "device-1") }
        TestApp.await { model.saveDownloadLog("2", "1", "device-2", "Other phone") }
        assertRefused("Ebooks can only be downloaded on your primary device, Other phone.")
    }

    private fun assertRefused(message: String) {
        download()
        check(TestApp.framesUntil { node { it.text() == message } != null }) { "no \"$message\": ${texts()}" }
        // The status is written on an IO coroutine: it may land just after the message.
        check(TestApp.framesUntil { getDownloaderState("1") == EbookDownloaderState.INITIAL }) { "status: ${getDownloaderState("1")}" }
        click(node { it.text() == "Okay" }!!)
        check(TestApp.framesUntil { node { it.text() == message } == null })
    }
}
