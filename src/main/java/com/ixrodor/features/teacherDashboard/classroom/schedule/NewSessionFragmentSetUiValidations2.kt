package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class NewSessionFragmentSetUiValidations2  (private val `$signal`: Signal<Any>) : Listener.OnValidationListener {
    override fun onSuccess() {

    }

    /**
     * Any failed rule emits true on the signal; success emits nothing.
     */
    override fun onFailure() {
        `$signal`.emit(true)
    }
}
