/*
 * Runs the Ivy lesson player and its end-of-lesson quiz under Robolectric against the TestApp stub
 * server. openLesson signs the student in, starts IvyPlayerActivity with the lesson's extras and
 * waits until IvyPlayer holds a player. startQuiz builds on that: it clears stored answers, shows
 * the third annotation and launches the quiz from the intent the player started. Tests drive
 * annotations through a new IvyPlayerActivityInitializePlayerListener instead of through playback.
 * IvyPlayer's state is read through its class and outlives a test, so stopApp releases the player,
 * resets the fallback flag and strips posted watch times.
 */
package com.ixrodor.ivy

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.material.button.MaterialButton
import com.ixrodor.app.R
import com.ixrodor.ivy.IvyPlayerActivity.IvyPlayerActivityInitializePlayerListener
import com.ixrodor.ivy.api.DatabaseHelper
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerDataPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerPojo
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.ivy.components.downloadButton.IvyDownloadViewModel
import com.ixrodor.ivy.ivyQuiz.IvyQuizActivity
import com.ixrodor.ivy.ivyQuiz.helper.WaitingToSubmitDialog
import com.ixrodor.ivy.ivyQuiz.question.QuestionFragment
import com.ixrodor.ivy.utils.OfflineUtil
import com.ixrodor.ivy.utils.UserInterfaceUtil
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A lesson in the Ivy player, opened with the extras that the subjects tab's lesson screen sends. */
@RunWith(RobolectricTestRunner::class)
class IvyPlayerActivityTest {

    @After
    fun stopApp() {
        IvyPlayerActivity.releasePlayer(true)
        // The first test leaves this flag true after its fallback, and otherwise the next test's
        // lesson would start on the secondary stream.
        IvyPlayer.isFallbackActive = false
        // The watched times posted here would make later lessons resume: they go.
        TestApp.server.rows("ivyInteractions").forEach { TestApp.server.row("ivyInteractions", it["id"].asInt)?.remove("time") }
        stopKoin()
    }

    /**
     * A getter, not a stored value: each Robolectric test gets a new application, so the context
     * is read again on every use.
     */
    private val context get() = RuntimeEnvironment.getApplication() as Context

    private fun openLesson(): IvyPlayerActivity {
        TestApp.signIn("sam.student@example.com", "Student#123")
        val intent = Intent(context, IvyPlayerActivity::class.java)
            .putExtra("EMBED_TOKEN", "emb-fractions-1")
            .putExtra("WEBSOCKET", TestApp.base.replaceFirst("http", "ws") + "api?token=")
            .putExtra("TOKEN", PreferenceUtil.getString(context, "TOKEN"))
            .putExtra("VIDEO", "Adding fractions")
            .putExtra("VIDEO_ID", "vid-fractions-1")
        // setup() runs the activity through create, start and resume, but the player is built
        // later on the main looper, hence the wait.
        val activity = Robolectric.buildActivity(IvyPlayerActivity::class.java, intent).setup().get()
        // idleUntil returns false on timeout rather than throwing, so its result must be asserted.
        assertTrue(TestApp.idleUntil { IvyPlayer.player != null })
        return activity
    }

    /** The end-of-lesson quiz that a lesson's quiz button starts, begun as the system begins it, at its first question. */
    private fun startQuiz(): ActivityController<IvyQuizActivity> {
        val activity = openLesson()
        // Answers an earlier run saved but never sent would be restored into this quiz.
        TestApp.await { DatabaseHelper.createQuery(IvyAnswerDataPojo::class, setOf(IvyAnswerPojo::class)).removeAll(null) }
        // Index 2 is the end-of-lesson annotation; the annotations test unpacks the same list as
        // button, question, end.
        activity.stateListener().onAnnotationShown(IvyPlayer.annotations[2].annotations!!, "Adding fractions")
        activity.binding.annotationEndOfLesson.btnStartQuiz.performClick()
        // The quiz is built from the intent the player asked to start for a result. It is not tied
        // back to the player, so no result returns there.
        val controller = Robolectric.buildActivity(IvyQuizActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        // Waits until flQuiz holds a QuestionFragment, which question() reports as null until
        // then.
        assertTrue(TestApp.idleUntil { controller.get().question() != null })
        return controller
    }

    /**
     * The safe cast gives null while flQuiz holds no fragment or a fragment of another type.
     */
    private fun IvyQuizActivity.question() = supportFragmentManager.findFragmentById(R.id.flQuiz) as? QuestionFragment

    private fun IvyQuizActivity.answer(index: Int) = question()!!.binding.rvAnswers.run {
        // Until it is measured and laid out, the list has no view holders. measure(0, 0) is
        // UNSPECIFIED in both directions, and the 800×800 layout binds the rows that fit, so an
        // index beyond them fails on the !! below.
        measure(0, 0)
        layout(0, 0, 800, 800)
        findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /**
     * Throws when there is no player, no current item or no local configuration, so it is only
     * called after openLesson's wait.
     */
    private fun streamUrl() = IvyPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    /** What the player reports to, as IvyPlayerListener calls it. */
    private fun IvyPlayerActivity.stateListener() =
        IvyPlayerActivityInitializePlayerListener(this, binding.pvIvyPlayer, true)

    /**
     * The lesson first plays the primary stream. A bad HTTP status must then switch it to the
     * secondary stream, and playback must post a watched time.
     */
    @Test
    fun aLessonPlaysItsStreamFallsBackToTheSecondProviderAndPostsTheWatchedTime() {
        val activity = openLesson()
        assertEquals("vid-fractions-1", IvyPlayer.currentEvent?.videoId)
        assertEquals(3, IvyPlayer.annotations.size)
        assertTrue(streamUrl(), streamUrl().endsWith("/vid-fractions-1/primary.m3u8"))

        // The error is reported straight to a new listener, as the player reports a missing
        // stream, with no real network failure behind it.
        IvyPlayerListener(activity.binding.pvIvyPlayer, activity.stateListener())
            .onPlayerError(PlaybackException("Not found", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        assertTrue(TestApp.idleUntil { IvyPlayer.isFallbackActive })
        assertTrue(streamUrl(), streamUrl().endsWith("/vid-fractions-1/secondary.m3u8"))
        // Playing again starts the timeline posts.
        assertTrue(TestApp.idleUntil { TestApp.server.rows("ivyInteractions").any { it["videoId"].asString == "vid-fractions-1" } })
    }

    @Test
    fun annotationsShowButtonsInlineQuestionsAndTheEndOfLesson() {
        val activity = openLesson()
        val binding = activity.binding
        // Destructuring needs at least three annotations, in the order button, inline question,
        // end of lesson; with fewer it throws.
        val (button, question, end) = IvyPlayer.annotations.map { it.annotations!! }

        activity.stateListener().onAnnotationShown(button, "Adding fractions")
        // The button annotation adds its buttons as children of its root; only the first is
        // checked.
        val skip = binding.annotationButton.root.getChildAt(0) as MaterialButton
        assertEquals("Skip to the example", skip.text.toString())
        skip.performClick()
        assertEquals(View.GONE, binding.annotationButton.root.visibility)

        activity.stateListener().onAnnotationShown(question, "Adding fractions")
        val qna = binding.annotationQuestion
        assertEquals(View.VISIBLE, qna.qnaContainer.visibility)
        // Same layout step as answer(), so the row at position 0 has a view holder.
        qna.rvAnswers.measure(0, 0)
        qna.rvAnswers.layout(0, 0, 800, 800)
        qna.rvAnswers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapped again, the chosen answer stays chosen.
        qna.rvAnswers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        qna.btnSubmit.performClick()
        assertEquals(View.GONE, qna.qnaContainer.visibility)
        // selectedOption is read through the class, so it keeps the submitted option after the
        // question hides.
        assertEquals("op-c1", IvyPlayerAnnotation.selectedOption?.id)

        activity.stateListener().onAnnotationShown(end, "Adding fractions")
        assertEquals(View.VISIBLE, binding.annotationEndOfLesson.root.visibility)
        binding.annotationEndOfLesson.btnStartQuiz.performClick()
        // nextStartedActivityForResult takes the intent off the shadow's queue, so a second read
        // would not see it.
        val quiz = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(IvyQuizActivity::class.java.name, quiz.component?.className)
    }

    @Test
    fun theEndOfLessonQuizWantsEveryAnswerThenReportsAndTheDashboardSendsTheAnswers() {
        val quiz = startQuiz().get()
        quiz.answer(0)
        quiz.question()!!.binding.btnNext.performClick()
        // A condition that is never true makes idleUntil a fixed two-second run of the main
        // looper.
        TestApp.idleUntil(2) { false }
        assertEquals("it-q2", quiz.question()!!.item?.id)
        // Next on the second question with no answer must not finish the quiz: every question
        // needs an answer.
        quiz.question()!!.binding.btnNext.performClick()
        TestApp.idleUntil(2) { false }
        assertTrue("not every question answered yet", !quiz.isFinishing)
        quiz.answer(1)
        quiz.question()!!.binding.btnNext.performClick()
        assertTrue(TestApp.idleUntil { quiz.isFinishing })
        assertEquals(true, shadowOf(quiz).resultIntent.getBooleanExtra("REPORT", false))
        assertTrue(TestApp.idleUntil { OfflineUtil.findCompletedAnswers().isNotEmpty() })
        // single() fails unless exactly one completed set is saved; it holds two answers, one per
        // question.
        assertEquals(2, OfflineUtil.findCompletedAnswers().single().answers?.size)

        // The dashboard sends saved answers when it comes back.
        TestApp.start<DashboardActivity>(Intent(context, DashboardActivity::class.java))
        // Allows up to 20 instead of the default, since the dashboard sends the saved answers once
        // it is running.
        assertTrue(TestApp.idleUntil(20) { TestApp.server.rows("ivyAnswers").isNotEmpty() })
        assertEquals(setOf("op-q1a", "op-q2b"), TestApp.server.rows("ivyAnswers").map { it["option"].asString }.toSet())
    }

    @Test
    fun offlineTheQuizWaitsToSubmitAndATurnOfThePhoneStartsItAgain() {
        val controller = startQuiz()
        val quiz = controller.get()
        quiz.answer(0)
        quiz.question()!!.binding.btnNext.performClick()
        TestApp.idleUntil(2) { false }
        quiz.answer(1)
        // With no active network, the final Next cannot submit, so the quiz must show its waiting
        // dialog instead.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        quiz.question()!!.binding.btnNext.performClick()
        assertTrue(TestApp.idleUntil { quiz.supportFragmentManager.findFragmentByTag("DIALOG") is WaitingToSubmitDialog })
        // Turned, the quiz starts again from its saved answers.
        controller.recreate()
        assertTrue(TestApp.idleUntil { controller.get().question() != null })
    }

    @Test
    fun aDownloadedLessonKeepsItsEventAndPlaysOfflineFromIt() {
        TestApp.signIn("sam.student@example.com", "Student#123")
        var error: String? = null
        TestApp.await {
            // The download runs in a Main-dispatcher scope, and TestApp.await waits for it; the
            // callback records any error message.
            IvyDownloadViewModel(CoroutineScope(Dispatchers.Main))
                .download("vid-fractions-1", "emb-fractions-1", "Adding fractions") { error = it }
        }
        assertNull(error)
        // The download is handed to ExoPlayer's DownloadService as an add-download start command,
        // which Robolectric records instead of running.
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, shadowOf(context as Application).nextStartedService.action)

        // Offline, with streamingUrl cleared and no TOKEN or VIDEO extras, the player can only
        // build its stream and annotations from the stored event.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        IvyPlayer.streamingUrl = ""
        val intent = Intent(context, IvyPlayerActivity::class.java)
            .putExtra("EMBED_TOKEN", "emb-fractions-1")
            .putExtra("WEBSOCKET", TestApp.base.replaceFirst("http", "ws") + "api?token=")
            .putExtra("VIDEO_ID", "vid-fractions-1")
        Robolectric.buildActivity(IvyPlayerActivity::class.java, intent).setup()
        assertTrue(TestApp.idleUntil { IvyPlayer.player != null })
        assertTrue(streamUrl(), streamUrl().endsWith("/vid-fractions-1/primary.m3u8"))
        assertEquals(3, IvyPlayer.annotations.size)
    }

    @Test
    fun theLessonStartedOnAnotherDevicePausesHereAndCanGoBackToSubjects() {
        val activity = openLesson()
        // A second socket signed in with the same token stands in for the lesson running on
        // another device.
        val other = OkHttpClient().newWebSocket(
            Request.Builder().url(TestApp.base.replaceFirst("http", "ws") + "api?token=" + PreferenceUtil.getString(context, "TOKEN")).build(),
            object : WebSocketListener() {}
        )
        // Gives the second socket two seconds to connect before it sends.
        TestApp.idleUntil(2) { false }
        other.send(IvyPlayerActivity.restrictionsJson())
        assertTrue(TestApp.idleUntil { UserInterfaceUtil.dialog?.isShowing == true })
        val dialog = UserInterfaceUtil.dialog as AppCompatDialog
        assertEquals(activity.getString(R.string.multiplePlaybackDetected), dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        dialog.findViewById<MaterialButton>(R.id.btnCancel)!!.performClick()
        // The cancel button finishes the player with result code 2, which its caller reads as
        // going back to subjects.
        assertEquals(2, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // 1000 is the WebSocket normal-closure code.
        other.close(1000, null)
    }
}
