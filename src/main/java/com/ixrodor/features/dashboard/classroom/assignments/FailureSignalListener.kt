package com.ixrodor.features.dashboard.classroom.assignments

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class FailureSignalListener(private val signal: Signal<Any>) : Listener.OnValidationListener {
    /**
     * Only success emits, always with true, so the deadline goes on once its date and time are
     * filled; a failure shows the fields' errors and emits nothing.
     */
    override fun onSuccess() {
        signal.emit(true)
    }

    override fun onFailure() {
    }
}
