package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class NewSessionFragmentSetUiValidations2  (private val signal: Signal<Any>) : Listener.OnValidationListener {
    /**
     * A valid form emits true on the signal (the presenter then builds the session); a failed rule
     * emits nothing, its field shows the error.
     */
    override fun onSuccess() {
        signal.emit(true)
    }

    override fun onFailure() {

    }
}
