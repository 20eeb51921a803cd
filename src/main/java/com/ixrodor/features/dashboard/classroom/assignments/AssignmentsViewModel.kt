/*
 * Keeps the assignments screen's SavedStateHandle and, on creation, logs that handle's hash code
 * with the class name.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrodor.utils.logMessage

class AssignmentsViewModel(val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    init {
        logMessage(savedStateHandle.hashCode().toString(), "AssignmentsViewModel")
    }

    companion object
}
