/*
 * Declares the view, presenter and model roles for a screen that shows per-video student counts in
 * four mastery groups. The view offers network checks, the current video, navigation to a report
 * detail, and setters for labels, counts, offline look and visibility. Presenter and model declare
 * nothing of their own.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters.belleVo

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.teacherDashboard.resources.chapters.belleVo.helper.BelleVoPojo

interface TeacherBelleVoContract {
    interface Presenter : LifeCycle {
    }

    interface View : Dialog.NetworkError, Dialog.Status.Error, Listener.Click {
        fun isConnected(): Boolean
        fun setPresenter(presenter: Presenter)
        fun getVideoPojo(): VideoPojo?
        fun openReportDetail(title: String?, videoId: BelleVoPojo?)
        fun setContentVisible(isVisible: Boolean)
        fun setOfflineMode(isOfflineMode: Boolean)
        fun showMasteryLabels()
        fun setStudentCounts(complete: Int, adequate: Int, inadequate: Int, notCompleted: Int)
    }

    interface Model {
    }
}
