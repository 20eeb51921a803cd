package com.ixrodor.features.parentDashboard.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

const val RECENT_ACTIVITIES = "RECENT_ACTIVITIES"
const val CLASSES_LIST = "CLASSES_LIST"
const val SELECTED_CLASS = "SELECTED_CLASS"

class ParentActivityViewModel(private val savedState: SavedStateHandle? = null) : ViewModel() {

    init {
        // The latest ViewModel replaces the shared handle, and one built with null makes
        // clearSavedState do nothing.
        sharedState = savedState
    }

    companion object {

        // Store SavedStateHandle for access outside the ViewModel
        private var sharedState: SavedStateHandle? = null

        // Expose a function to clear savedState
        fun clearSavedState() {
            // The lists are reset to empty rather than removed, and the selected class becomes
            // null.
            sharedState?.set(RECENT_ACTIVITIES, emptyList<Any>())
            sharedState?.set(CLASSES_LIST, emptyList<Any>())
            sharedState?.set(SELECTED_CLASS, null)
        }
    }

}
