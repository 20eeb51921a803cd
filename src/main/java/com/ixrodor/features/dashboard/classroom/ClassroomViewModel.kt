/*
 * Reads classroom subjects and details from the SavedStateHandle under fixed string keys, falling
 * back to empty lists.
 */
package com.ixrodor.features.dashboard.classroom

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomDetailPojo
import com.ixrodor.features.dashboard.classroom.helper.pojos.ClassroomSubjectPojo
import com.ixrodor.utils.logMessage

class ClassroomViewModel (
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        // Logs the handle's hash code, so log lines show whether separate instances share one
        // handle.
        savedStateHandle.hashCode().toString().logMessage(tag = "ClassroomViewModel")
    }

    /**
     * A missing key or stored null yields an empty list, never null; the key must match the
     * writer's exactly.
     */
    fun getClassroomSubjects(): List<ClassroomSubjectPojo> =
        savedStateHandle.get<List<ClassroomSubjectPojo>>("KEY_CLASSROOM_SUBJECTS") ?: emptyList()

    fun getClassroomDetails(): List<ClassroomDetailPojo> =
        savedStateHandle.get<List<ClassroomDetailPojo>>("KEY_CLASSROOM_DETAIL") ?: emptyList()

    companion object
}
