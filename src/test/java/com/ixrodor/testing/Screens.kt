package com.ixrodor.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixrodor.MstApplication
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.library.subjectDetail.SubjectDetailFragment
import com.ixrodor.utils.PreferenceUtil
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** What the student-area screen tests share beside [TestApp]. */
object Screens {
    /** The root view of the activity's layout (what its binding class binds). */
    fun root(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** The next screen [activity] started, waiting for it on the main looper. */
    fun next(activity: Activity, seconds: Long = 30): Intent? {
        var next: Intent? = null
        TestApp.idleUntil(seconds) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Solves the captcha page the app shows in its dialog as the page does it: the page logs
     * "captchaToken:TOKEN" on its console, which the app's WebChromeClient reads.
     */
    fun solveCaptcha(token: String = "test-captcha-token") {
        TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.web_view) != null }
        val web = ShadowDialog.getLatestDialog()!!.findViewById<WebView>(R.id.web_view)!!
        shadowOf(web).webChromeClient!!.onConsoleMessage(
            ConsoleMessage("captchaToken:$token", "captcha.html", 1, ConsoleMessage.MessageLevel.LOG)
        )
        TestApp.idleUntil(1) { false }
    }

    /** The link of the newest mail the stub server sent to [email]. */
    fun mailedLink(email: String): Uri = Uri.parse(TestApp.server.lastMailTo(email)!!.link())

    /**
     * Ends the test's session: the app caches its SharedPreferences in a static field, which
     * outlives the test's Application, so a saved TOKEN would reach the next test class.
     */
    fun endSession() {
        PreferenceUtil.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit()
        // So is the name of the last resumed screen, which decides how a 401 is reported.
        MstApplication.currentActivityName = null
        MstApplication.currentActivity2 = null
    }

    /** The text of the latest toast, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Texts of the text views under [v]; with [compose], those its composables show too, in place. */
    fun texts(v: View?, compose: Boolean = false): List<String> = when {
        v is TextView -> listOf(v.text.toString())
        compose && v is ComposeView -> composeTexts(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), compose) }
        else -> emptyList()
    }

    /** The texts the composables under [root] show. */
    fun composeTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun all(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            n.children.forEach { all(it) }
        }
        fun walk(v: View) {
            if (v is ComposeView) (v.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Clicks the text view showing [text] under [root], or its nearest parent that takes clicks. */
    fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        generateSequence(find(root) ?: error("no \"$text\" in ${texts(root)}")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * Sam's library, through a deep link into the dashboard's graph, online; then a click on the
     * Mathematics card. The subject's detail once shown. With [refreshes], the library is loaded
     * again that many times first (the network coming back reloads it).
     */
    fun openMathematics(refreshes: Int = 0): SubjectDetailFragment {
        val dashboard = StudentApp.at(R.id.subjectFragment)
        val host = { dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment)!!.childFragmentManager }
        val library = { host().fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it.javaClass.simpleName == "LibraryFragment" }?.view }
        TestApp.idleUntil { library() != null }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The subject cards (the ebooks' list also names their subjects).
        val cards = { library()?.findViewById<View>(R.id.recyclerTwo) }
        check(TestApp.idleUntil(30) { "Mathematics" in texts(cards()) }) { texts(library()) }
        repeat(refreshes) { n ->
            // The cards are drawn anew once the reload has stored the subjects' trees.
            val drawn = (cards() as RecyclerView).adapter
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            check(TestApp.idleUntil(30) { (cards() as RecyclerView).adapter !== drawn && "Mathematics" in texts(cards()) }) { "refresh ${n + 1}: ${texts(library())}" }
        }
        click(cards()!!, "Mathematics")
        val detail = { host().primaryNavigationFragment as? SubjectDetailFragment }
        check(TestApp.idleUntil { detail()?.view != null }) { "${host().primaryNavigationFragment} ${texts(library())}" }
        return detail()!!
    }

    /** The first [count] rows of the list, each as its texts, once it holds [count] (laid out at a phone's width so that all show). */
    fun rows(rv: () -> RecyclerView?, count: Int): List<List<String>> {
        check(TestApp.idleUntil { rv()?.adapter?.itemCount == count }) { "rows: ${rv()?.adapter?.itemCount}" }
        rv()!!.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, measuredHeight)
        }
        return (0 until count).map { texts(rv()!!.getChildAt(it)).filter { t -> t.isNotEmpty() } }
    }

    /**
     * Reports a network change (lost, then back) to every callback the app registered, and returns
     * what the main thread's coroutines threw meanwhile (on a device that stops the app), or null.
     * What the callbacks throw at once reaches the caller.
     */
    fun networkChange(): Throwable? = thrownWhile {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)); it.onAvailable(ShadowNetwork.newInstance(1)) }
        TestApp.idleUntil(1) { false }
    }

    /** Runs [block] and returns what the main thread's coroutines threw meanwhile, or null. */
    fun thrownWhile(block: () -> Unit): Throwable? {
        var thrown: Throwable? = null
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown = e }
        try {
            block()
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        return thrown
    }

    /**
     * A finger's tap at the on-screen centre of [view]: down and up at that point of its window,
     * dispatched from the window's root as a touch reaches it. Fails when the view is not shown or
     * is drawn at zero size, which no finger can tap.
     */
    fun tapAtCentre(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "${view.resources.getResourceEntryName(view.id)}: ${view.width}x${view.height}, shown ${view.isShown}" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        TestApp.idleUntil(1) { false }
    }

    /** Taps the picker [field] at its centre, checks that its list opens (shot as [shot] over the screen), and taps the list's row [index]. */
    fun pick(field: AutoCompleteTextView, index: Int, shot: String? = null) {
        field.requestRectangleOnScreen(android.graphics.Rect(0, 0, field.width, field.height), true)
        tapAtCentre(field)
        check(field.isPopupShowing) { "${field.resources.getResourceEntryName(field.id)}: no list on a tap" }
        val list = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow).listView!!
        check(TestApp.framesUntil { list.childCount > index && list.getChildAt(index).width > 0 })
        if (shot != null) Screens.shot(field, shot, list)
        tapAtCentre(list.getChildAt(index))
        TestApp.framesUntil { !field.isPopupShowing }
    }

    /** True when [views] stand on screen one below the other in this order: each starts below the previous one's top and at or below its bottom. */
    fun stacked(vararg views: View): Boolean = views.map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1].let { it to it + v.height } }
        .zipWithNext().all { (a, b) -> a.first < b.first && a.second <= b.first }

    /**
     * A finger's pull down on what [refresh] holds, from its top; true when the layout took it. The layout calls
     * its listener when its spinner's view animation ends, which Robolectric never ends: it is ended here.
     */
    fun pull(refresh: SwipeRefreshLayout): Boolean {
        check(refresh.isShown && refresh.width > 0 && refresh.height > 0) { "${refresh.resources.getResourceEntryName(refresh.id)}: ${refresh.width}x${refresh.height}" }
        val at = IntArray(2).also { refresh.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (step in 0..21) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(time, time + step * 16L, action, at[0] + refresh.width / 2f, at[1] + 20f + minOf(step, 20) * 30f, 0)
            refresh.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        if (!refresh.isRefreshing) return false
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it.javaClass.simpleName == "CircleImageView" }
        TestApp.framesUntil { spinner.animation == null }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        return true
    }

    /** With native graphics (`-Dgraphics.mode=NATIVE`, x86) writes the window of [view] to target/screens/[name].png; otherwise does nothing. */
    fun shot(view: View, name: String, over: View? = null) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A popup window ([over]'s) drawn where the window manager placed it.
        over?.rootView?.let { top -> val lp = top.layoutParams as WindowManager.LayoutParams
            Canvas(bitmap).apply { translate(lp.x.toFloat(), lp.y.toFloat()); top.draw(this) } }
        File("screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
