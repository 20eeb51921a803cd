package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

/**
 * Only success is reported, by emitting true (the presenter then opens the confirm screen).
 * A failed rule emits nothing, its field shows the error.
 */
class ValidationResultListener(private val signal: Signal<Any>) : Listener.OnValidationListener {
    override fun onSuccess() = signal.emit(true)

    override fun onFailure() {
        //NOP
    }
}
