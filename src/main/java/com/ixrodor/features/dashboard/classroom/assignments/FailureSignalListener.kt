package com.ixrodor.features.dashboard.classroom.assignments

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

class FailureSignalListener(private val signal: Signal<Any>) : Listener.OnValidationListener {
    override fun onSuccess() {
    }

    /**
     * Only failure emits, always with true; success is silent.
     */
    override fun onFailure() {
        signal.emit(true)
    }
}
