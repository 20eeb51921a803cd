/*
 * Drives the task list fragment. Construction registers this presenter with the view and runs
 * onCreate straight away. onDestroy cancels the job and disables every signal collected in
 * signals, which here holds at most the back click.
 */
package com.ixrodor.features.teacherDashboard.home.taskList

import com.ixrodor.signal.CompositeSignal
import kotlinx.coroutines.Job

class TeacherTaskListPresenter(private val view: TeacherTaskListContract.View) :
    TeacherTaskListContract.Presenter {
    private val signals = CompositeSignal()
    private val job = Job()

    init {
        view.setPresenter(this)
        onCreate()
    }

    override fun onCreate() {
        view.loadInitialString()
        view.setClickListeners()["back"]?.let {
            it.connect {
                view.navigateBack()
            }
            signals.signals.add(it)
        }
        view.setupViewPager()
        view.lockSwipeAndSelectTab()
    }

    override fun onDestroy() {
        job.cancel()
        signals.disableAll()
    }
}
