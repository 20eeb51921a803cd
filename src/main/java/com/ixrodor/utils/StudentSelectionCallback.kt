/*
 * Turns a parent-profile result into a student selection by finding the child whose studentUserId
 * matches and passing it with the parent's full name.
 */
package com.ixrodor.utils

import com.ixrodor.features.profile.helper.parent.ParentProfilePojo

class StudentSelectionCallback(
    private val selectedStudentId: Int,
    private val callback: UserUtil.Companion.SelectedStudent,
) : UserUtil.Companion.ParentProfile {
    override fun onParentProfileLoaded(profile: ParentProfilePojo?) {
        if (isNotNull(profile)) {
            // If several children share the id, the last one wins; no match gives null.
            val selectedChild = profile!!.childDetails?.lastOrNull {
                it.studentUserId == selectedStudentId
            }
            callback.onStudentSelected(selectedChild, profile.fullName)
        } else {
            // A missing profile is reported as an error with a null message.
            callback.onError(null)
        }
    }

    override fun onError(message: String?) {
        callback.onError(message)
    }
}
