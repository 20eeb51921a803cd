/*
 * Exposes its SavedStateHandle publicly, so callers can keep state across process recreation.
 */
package com.ixrodor.features.dashboard.subject.library

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class LibraryViewModel(state: SavedStateHandle): ViewModel() {
    val savedStateHandle: SavedStateHandle = state

    companion object
}
