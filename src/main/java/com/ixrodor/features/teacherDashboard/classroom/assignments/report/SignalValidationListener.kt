package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.lanlelio.validator.contract.Listener
import com.ixrodor.signal.Signal

/**
 * Triggers [signal] on validation success (the grading sheet saves then).
 *
 * @property signal - Signal to be triggered upon [onSuccess]
 */
class SignalValidationListener(val signal:Signal<Any>): Listener.OnValidationListener{
    /**
     * Nothing is emitted on failure (the field shows its error), so subscribers only ever see
     * passes, each as true.
     */
    override fun onSuccess() {
        signal.emit(true)
    }

    override fun onFailure() {
    }
}
