package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

/**
 * Triggers [signal] on validation failure.
 *
 * @property signal - Signal to be triggered upon [onFailure]
 */
class SignalValidationListener(val signal:Signal<Any>): Listener.OnValidationListener{
    /**
     * Nothing is emitted on success, so subscribers only ever see failures, each as true.
     */
    override fun onSuccess() {

    }

    override fun onFailure() {
        signal.emit(true)
    }
}
