/*
 * Declares the view and presenter roles for the chapter-report screen. The view covers the title,
 * the video list and its signals, loading indicators, toasts and bundle access. The presenter adds
 * nothing to LifeCycle.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.chapterReport

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.signal.Signal
import java.util.HashMap

interface ChapterReportContract {
    interface View: Listener.Click,
        Dialog.Status.Error,
        InitialString {
        /**
         * The returned map keys each clickable control by name to its Signal.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)
        fun showTitle(message: String?)
        fun refreshList()
        /**
         * The classroom id is optional, so a video can be marked without one.
         */
        fun markVideoWatched(video: VideoPojo, classroomId: Int?)
        /**
         * The student detail may be null.
         */
        fun openVideo(video: VideoPojo, student: StudentDetailPojo?)
        fun showChapterReport(title: String?, subject: String?, image: String?, state: Boolean)
        /**
         * A null list is accepted, and the returned Signal<Any> reports interaction with the
         * listed videos.
         */
        fun observeVideos(videoList: MutableList<VideoPojo>?): Signal<Any>
        fun setProgressVisible(isLoading : Boolean)
        fun hideLoading()
        fun getBundle(): Bundle?
        /**
         * The signed-in role ("Student", "Teacher" or "Parent").
         */
        fun getChapterId(): String?
        fun showToast(message: String?)
        /**
         * The search bar's signals by name ("search" emits the typed text).
         */
        fun getScores() : HashMap<String, Signal<Any>>
        fun showVideoDetails(videoPojo: VideoPojo)
        fun getChapterPosition(): Int
    }

    /**
     * Presenters are driven only through the inherited LifeCycle calls.
     */
    interface Presenter : LifeCycle {
    }
}
