package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

/**
 * Only failure is reported, by emitting true. Success emits nothing.
 */
class ValidationResultListener(private val signal: Signal<Any>) : Listener.OnValidationListener {
    override fun onSuccess() {
        //NOP
    }

    override fun onFailure() = signal.emit(true)
}
