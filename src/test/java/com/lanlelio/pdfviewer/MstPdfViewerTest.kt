/*
 * Builds the viewer library's sample MainActivity and points its MstPdfViewer at a PDF URL on the
 * stub server. It then checks that the viewer's pdfView holds an InitWithUrlStatusCallBack as its
 * status listener.
 */
package com.lanlelio.pdfviewer

import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The PDF viewer library's sample screen showing a PDF by URL. */
@RunWith(RobolectricTestRunner::class)
class MstPdfViewerTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theSampleScreenLoadsAPdfByUrlInTheViewer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewer = activity.findViewById<MstPdfViewer>(com.ixrodor.app.R.id.pdfViewer)!!
        // TestApp.base starts the stub server on first use and gives its URL, to which the file
        // path is added.
        viewer.initWithUrl(TestApp.base + "files/ebooks/1.pdf", activity)
        assertTrue(viewer.binding.pdfView.statusListener is InitWithUrlStatusCallBack)
    }
}
