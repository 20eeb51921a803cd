/*
 * Keeps the SavedStateHandle given at construction in a public property; the companion object
 * declares nothing.
 */
package com.ixrodor.features.teacherDashboard.resources

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ResourceViewModel(state: SavedStateHandle) : ViewModel() {
    val savedStateHandle: SavedStateHandle

    init {
        savedStateHandle = state
    }

    companion object {

    }
}
