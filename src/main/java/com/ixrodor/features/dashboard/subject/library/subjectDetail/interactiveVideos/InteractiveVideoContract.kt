/*
 * Declares the contract between the interactive video screen and its presenter. The presenter
 * needs only the lifecycle calls it inherits, while the view exposes setters for subject info,
 * visibility toggles, list filling and navigation. Each list setter returns a Signal of clicks
 * from the list it filled, so the presenter can observe taps only after it has pushed data into
 * the view. Subject state is read and written through getSubject and setSubject on the view, not
 * kept in the presenter contract.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos

import android.os.Bundle
import com.ixrodor.base.listener.BottomDialog
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.SubjectCardPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos.ContinueWatchingPojo
import com.ixrodor.signal.Signal

interface InteractiveVideoContract {
    interface Presenter : LifeCycle

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection,
        InitialString, BottomDialog {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: InteractiveVideoContract.Presenter)
        fun getArgs(): Bundle?
        fun setSubject(subject: SubjectCardPojo)
        fun updateSubjectTitle(subjectName: String?)
        fun setSubjectInfo(
            subjectName: String?,
            chapterCount: Int,
            videoCount: Int,
            courseName: String?
        )

        fun setSubjectSummaryVisible(visible: Boolean)
        fun setNoSubjectDataVisible(visible: Boolean)
        fun setChaptersVisible(visible: Boolean)
        fun setContinueWatchingVisible(visible: Boolean)
        /**
         * selectedSubject is the position marked as chosen when the subject list is built.
         * setSelectedSubject later moves that mark.
         */
        fun setSubjects(selectedSubject:Int,subjects: ArrayList<SubjectCardPojo>): Signal<Any>
        fun setSelectedSubject(selectedSubject: Int)
        fun setChapters(chapters: List<ChapterPojo>, allVideos: Boolean): Signal<Any>
        fun setContinueWatching(videos: List<ContinueWatchingPojo>): Signal<Any>
        fun getSubject(): SubjectCardPojo
        fun navigateToPlayer(pojo: VideoOverviewPojo?)
        fun navigateToChapter(chapter: ChapterPojo, allVideos: ArrayList<*>)
    }

    interface Model
}
