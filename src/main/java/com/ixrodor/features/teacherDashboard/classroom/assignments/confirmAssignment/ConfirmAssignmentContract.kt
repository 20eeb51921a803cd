/*
 * Declares how the confirm-assignment screen and its presenter talk to each other. The view
 * provides click-signal setup, error and success dialogs, initial text, string lookup and a
 * network check. The presenter follows the lifecycle and takes requests to save a new assignment,
 * update one by id, or upload files.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.confirmAssignment

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.features.teacherDashboard.classroom.helper.AssignmentClasses
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AttachmentBasePojo
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO

interface ConfirmAssignmentContract {

    interface View :
        Listener.Click,
        Dialog.Status.Error,
        InitialString,
        Dialog.Status.Success,
        Resource.StringResource,
        NetworkConnection

    interface Presenter : LifeCycle {
        fun onResume()
        fun saveAssignment(uploadAssignment: UploadAssignmentDAO)
        /**
         * classId is the id the update is sent for: the fragment passes the existing assignment's
         * id, or the CLASS_ID argument when there is none.
         */
        fun updateAssignment(classId: String, uploadAssignment: UploadAssignmentDAO)
        fun uploadAssignmentFiles(classes: String, fileUpload: List<FileUploadPojo>, localFiles: List<AttachmentBasePojo>)
    }

}
