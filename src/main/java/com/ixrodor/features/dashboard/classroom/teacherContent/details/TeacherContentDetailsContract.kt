/*
 * Defines the presenter and view roles for a screen showing one teacher folder's contents. The
 * presenter loads contents by child, class, teacher and folder ids and handles file clicks. The
 * view supplies click and refresh signals and network state, and takes results back through
 * setFolderContents, the error dialogs, downloadFile or navigateBack.
 */
package com.ixrodor.features.dashboard.classroom.teacherContent.details

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.teacherContent.helper.pojo.TeachersContentItemPojo
import com.ixrodor.signal.Signal

interface TeacherContentDetailsContract {
    interface Presenter : LifeCycle {
        fun fetchFolderContents(
            childId: Int,
            classId: Int,
            teacherId: Int,
            folderId: Int,
        )

        fun onFileClick(itemId: Int, classId: Int, fileUrl: String)
    }

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error,
        NetworkConnection {
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun getRefreshSignal(): Signal<Any>
        fun downloadFile(bucketUrl: String, fileName: String)

        fun setFolderContents(folderContents: MutableList<TeachersContentItemPojo>)
        fun navigateBack()
    }
}
