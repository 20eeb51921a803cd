/*
 * Copies the lite and email flags of a loaded teacher profile into UserUtil, marks the profile as
 * loaded, then runs isComplete.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo

class TeacherProfileCallback(private val isComplete: () -> Unit) :
    DBResult<TeacherProfilePojo> {
    override fun onSuccess(value: TeacherProfilePojo?) {
        UserUtil.isLiteUser = value?.isLite == true
        UserUtil.isTeacherProfileLoaded = true
        UserUtil.isEmailConfirmed = value?.isEmailConfirmed == true
        isComplete()
    }

    /**
     * On error, isComplete never runs and the flags stay as they were.
     */
    override fun onError(message: String) {
        //no-op
    }
}
