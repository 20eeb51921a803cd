/*
 * Creates threads that all share one name, each set to the given daemon flag.
 */
package app.util.thread

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val name: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, name)
        thread.setDaemon(daemon)
        return thread
    }
}
