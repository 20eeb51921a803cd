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

/**
 * Contract for the per-chapter report screen; its Presenter adds nothing beyond LifeCycle.
 */
interface ChapterReportContract {
    interface View: Listener.Click,
        Dialog.Status.Error,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun showTitle(subject : String)
        fun refreshList()
        /**
         * position is nullable, so implementations must handle marking a video without a list
         * index.
         */
        fun markVideoWatched(videoPojo: VideoPojo, position : Int?)
        fun openVideo(videoPojo: VideoPojo, studentDetail: StudentDetailPojo)
        fun showChapterReport(chapterId : String, title : String, gradeName: String, isTeamspaceReport : Boolean)
        fun observeVideos(list: List<Any>): Signal<VideoPojo>
        fun setProgressVisible(isLoading : Boolean)
        fun hideLoading()
        fun getArguments(): Bundle?
        fun getChapterId(): String
        fun showToast(message: String)
        /**
         * Returns a mutable java.util.HashMap of String keys to Int scores, not a read-only Map.
         */
        fun getScores() : HashMap<String, Int>
        fun showVideoDetails(videoPojo: VideoPojo)
        fun getChapterPosition(): Int
    }

    interface Presenter : LifeCycle {
    }
}
