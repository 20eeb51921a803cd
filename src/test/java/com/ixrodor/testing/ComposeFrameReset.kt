package com.ixrodor.testing

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Run by Robolectric before each test (registered in META-INF/services). After a test Robolectric
 * empties the main Choreographer's callback queues and the main looper, but Compose's
 * AndroidUiDispatcher.Main lives as long as the JVM and keeps its flags saying a frame (or a run on
 * the main looper) is already asked for: it then never asks again, so no later test's composition
 * gets a frame and state written off the main thread never shows. This drops the last test's frame
 * callbacks with the flag, and asks again for a dropped run (coroutines resumed on Main wait in it).
 */
class ComposeFrameReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = AndroidUiDispatcher::class.java
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        val main = field("Main\$delegate").get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
        synchronized(field("lock").get(dispatcher)!!) {
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
                (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
                field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            }
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                (field("handler").get(dispatcher) as Handler).post(field("dispatchCallback").get(dispatcher) as Runnable)
            }
        }
    }
}
