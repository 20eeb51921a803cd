/*
 * Declares the view and presenter pair for a chapter screen where a class and a subject are picked
 * from spinners and the chapters are then listed. Each method that sets up a control returns a
 * Signal typed by what that control reports: an Int for the class and subject spinners, a
 * ChapterPojo for the chapter list and a Boolean for the class prompt.
 */
package com.ixrodor.features.teacherDashboard.resources.chapters

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal
import io.realm.kotlin.types.RealmList

interface ChapterContract {
    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {
        fun setChapterName(name: String?)
        fun setPresenter(presenter: Presenter)
        fun populateClasses(list: ArrayList<*>?): Signal<Int>
        fun setClassSelection(position: Int)
        fun setContentVisible(show: Boolean)
        fun showChapters(
            list: List<ChapterPojo>?,
            dropDownButtonEnabled: Boolean
        ): Signal<ChapterPojo>

        fun getBundle(): Bundle?
        fun navigateBack()
        fun openInteractiveVideo(chapterPojo: ChapterPojo, videoList: RealmList<VideoPojo>?)
        fun selectClassPrompt(): Signal<Boolean>
        fun populateSubjects(list: ArrayList<*>?): Signal<Int>
        fun showImage(url: String)
        fun setSubjectSelection(subjectIndex: Int)
        fun setClassLoading(isLoading: Boolean)
        fun showNoClasses()
    }

    interface Presenter : LifeCycle {
        /**
         * The view reads this when it builds the navigation arguments for a chapter's interactive
         * videos.
         */
        fun getClassId(): Int
    }
}
