/*
 * A ViewModel that keeps its SavedStateHandle, and whose init only logs the handle's hash code.
 */
package com.ixrodor.features.dashboard.subject.store

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrodor.utils.mstLog

class StoreViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    init {
        savedStateHandle.hashCode().toString().mstLog("StoreViewModel")
    }

    companion object
}
