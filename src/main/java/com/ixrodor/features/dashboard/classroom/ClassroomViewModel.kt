package com.ixrodor.features.dashboard.classroom

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.ixrodor.utils.logMessage

class ClassroomViewModel (
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        // Logs this handle's hash code so log lines can be matched to a ViewModel instance.
        savedStateHandle.hashCode().toString().logMessage(tag = "ClassroomViewModel")
    }

    companion object
}
