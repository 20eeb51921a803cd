/*
 * Pairs a task list screen's view and presenter: the presenter needs only lifecycle callbacks,
 * while the view offers a click map, back navigation, pager setup and a tab lock step.
 */
package com.ixrodor.features.teacherDashboard.home.taskList

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface TeacherTaskListContract {
    interface View: Listener.Click, InitialString{
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun navigateBack()
        fun setupViewPager()
        fun lockSwipeAndSelectTab()
    }

    interface Presenter: LifeCycle
}
