package com.ixrodor.features.teacherDashboard.classroom.schedule.confirmSession

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import com.ixrodor.signal.Signal

/**
 * Pairs the confirm-session screen's presenter and view.
 */
interface ConfirmSessionContract {
    interface Presenter : LifeCycle {
        /**
         * Takes the new session's details; confirm is a separate step.
         */
        fun saveSession(dao: NewSessionDAO)
        fun confirm()
    }

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, Dialog.Status.Success, InitialString,
        NetworkConnection {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)
        /** Shows the session to confirm. */
        fun showSuccess()
        /** Goes back to the classroom once the session is saved. */
        fun showLoader()
        /** Goes back to the form. */
        fun hideLoader()
        /**
         * Lets the presenter enable or disable the confirm action.
         */
        fun setConfirmEnabled(enable : Boolean)
        /** The confirm button was clicked: the view hands its session to saveSession. */
        fun showSessionSaved()
    }
}
