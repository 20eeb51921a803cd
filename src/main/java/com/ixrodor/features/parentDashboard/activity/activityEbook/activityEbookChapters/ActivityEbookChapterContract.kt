/*
 * Contract for an MVP pair that lists one ebook's chapters. The presenter only inherits lifecycle
 * hooks. The view is the presenter's source of arguments and signals, and the target it renders
 * into. The presenter reads arguments through getArgumentBundle, registers itself with
 * setPresenter, and pulls the click and search signal maps. It then pushes the title, student info
 * and chapters, and asks the view to navigate.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters

import android.os.Bundle
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.parentDashboard.activity.activityEbook.helper.ActivityEbookChapterPojo
import com.ixrodor.features.parentDashboard.activity.teacherHelper.pojos.StudentDetailPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.signal.Signal

interface ActivityEbookChapterContract {
    interface Presenter : LifeCycle

    interface View: Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun getArgumentBundle(): Bundle?
        fun setTitle(title: String?)
        fun showStudentInfo(name: String?, nickName: String?, photoUrl: String?, isLite: Boolean)
        /**
         * onClick is called with the tapped chapter, so the presenter decides where each tap
         * leads.
         */
        fun setChapters(chapters: List<ActivityEbookChapterPojo>, onClick: (ActivityEbookChapterPojo) -> Unit)
        fun navigateBack()
        /**
         * May be null when the view has no search box bound; callers must handle that.
         */
        fun getSearchListeners(): HashMap<String, Signal<Any>>?
        fun setEmptyVisibility(isEmpty:Boolean)
        fun navigateToStudentReports(chapter:ActivityEbookChapterPojo, pojo:StudentDetailPojo?)
        fun navigateToChildReports(chapter:ActivityEbookChapterPojo, pojo:ChildDetailPojo?)
    }
}
