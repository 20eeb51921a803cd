/*
 * Stores the parent dashboard's recent activities, class list and selected class id in a
 * SavedStateHandle under the keys below. Each new instance publishes its handle to the companion,
 * so clearSavedState acts on the most recently built ViewModel's state. With a null handle, reads
 * return null and writes do nothing.
 */
package com.ixrodor.features.parentDashboard.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

const val RECENT_ACTIVITIES = "RECENT_ACTIVITIES"
const val CLASSES_LIST = "CLASSES_LIST"
const val SELECTED_CLASS = "SELECTED_CLASS"

class ParentActivityViewModel(val savedState: SavedStateHandle? = null) : ViewModel() {

    init {
        sharedState = savedState
    }

    fun getRecentActivities(): List<*>? = savedState?.get<List<*>>(RECENT_ACTIVITIES)

    fun setRecentActivities(list: List<*>?) {
        savedState?.set(RECENT_ACTIVITIES, list)
    }

    fun getClassesList(): List<*>? = savedState?.get<List<*>>(CLASSES_LIST)

    fun setClassesList(list: List<*>) {
        savedState?.set(CLASSES_LIST, list)
    }

    fun setSelectedClass(classId: Int?) {
        savedState?.set(SELECTED_CLASS, classId)
    }

    companion object {

        // Store SavedStateHandle for access outside the ViewModel
        var sharedState: SavedStateHandle? = null
            private set

        // Expose a function to clear savedState
        fun clearSavedState() {
            // The lists are reset to empty rather than removed, so the getters afterwards return
            // an empty list, not null.
            sharedState?.set(RECENT_ACTIVITIES, emptyList<Any>())
            sharedState?.set(CLASSES_LIST, emptyList<Any>())
            sharedState?.set(SELECTED_CLASS, null)
        }
    }

}
