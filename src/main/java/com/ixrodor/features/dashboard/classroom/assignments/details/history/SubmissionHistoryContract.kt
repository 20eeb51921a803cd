/*
 * Defines the MVP contract for the submission history sheet: the view renders a
 * SubmissionHistoryPojo, reports network and error states, and receives its presenter, whose
 * lifecycle hooks come from LifeCycle.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo.SubmissionHistoryPojo

interface SubmissionHistoryContract {
    interface Model
    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {
        fun setSubmissionHistory(submissionHistoryPojo: SubmissionHistoryPojo)
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle
}
