package com.ixrodor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import stubs.server.StubServer

/**
 * The program's start under Robolectric (README: the start command). It starts the stub server,
 * points the app at it (system property api.base.url, read by BuildConfig.API_BASE_URL), opens the launcher
 * activity that the merged manifest declares, as a device would, and follows each activity that a
 * screen starts, up to MAX_SCREENS. With native graphics (x86) each screen is written as a PNG to
 * target/screens/; otherwise the activity and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var intent: Intent? = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()?.let {
            Intent(launcher).setClassName(app, it.activityInfo.name)
        }
        if (intent == null) println("START: the manifest declares no launcher activity yet")
        val native = System.getProperty("robolectric.graphicsMode") == "NATIVE"
        // Frames don't run on their own: a splash screen that stays up asks for frames for ever.
        // Each screen is laid out once to be shown.
        ShadowChoreographer.setPaused(true)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen++
            val name = "%02d-%s".format(screen, type.simpleName)
            if (native) writeScreenshot(activity, name) else println("START: $name ${visibleTexts(layOut(activity))}")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun layOut(activity: Activity): View {
        val view = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        return view
    }

    private fun writeScreenshot(activity: Activity, name: String) {
        val view = layOut(activity)
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: $name -> ${file.absolutePath}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 5

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("api.base.url", StubServer().start(0))
        }
    }
}
