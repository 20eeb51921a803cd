/*
 * Sets up the task list view's text and tabs and links its back signal to navigation, all during
 * construction because init calls onCreate.
 */
package com.ixrodor.features.dashboard.taskList

import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Job

class TaskListPresenter(private val view: TaskListContract.View) : TaskListContract.Presenter {
    // Signal
    private val signals = CompositeSignal()

    // Coroutines
    private val job = Job()

    init {
        view.setPresenter(this)
        onCreate()
    }

    override fun onCreate() {
        view.loadInitialString()
        view.setClickListeners().apply {
            this["back"]?.let {
                it.connect {
                    view.goBack()
                }
                signals.signals.add(it)
            }
        }
        view.setupTabs()
    }

    override fun onDestroy() {
        job.cancel()
        // Disabling the stored signals stops later back clicks from reaching a destroyed view.
        signals.disableAll()
    }
}
