/*
 * Defines how the teacher content screen and its presenter talk to each other. The View takes
 * teacher lists, the content type, loading and empty state, downloads and scrolling from the
 * presenter, and gives it signals for swipe refresh, classroom data and classroom refresh, along
 * with the user's role and child id. The Presenter adds onContentSelected to its LifeCycle hooks.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeacherContentDAO
import com.ixrodor.signal.Signal

interface TeacherContentContract {

    interface Model

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {
        fun setPresenter(presenter: Presenter)
        fun setTeachers(list: ArrayList<TeacherContentDAO>)
        fun setContentType(type: Int)
        fun downloadFile(bucketUrl: String, fileName: String)
        fun createRefreshSignal(): Signal<Any>
        fun getClassroomDataSignal(): Signal<Any>
        fun setRefreshEnabled(status: Boolean)
        fun hideLoading()
        fun showEmptyState()
        fun getRole(): String
        fun getChildId(): String
        fun getClassroomRefreshSignal(): Signal<ClassroomDetailPojo?>
        fun scrollToTop()
    }

    interface Presenter : LifeCycle {
        fun onContentSelected(contentId: Int, contentType: Int, bucketUrl: String)
    }
}
