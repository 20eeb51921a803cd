/*
 * Copies the B2C, lite and email-confirmed flags of a loaded student profile into UserUtil's
 * shared state, then reports the B2C flag to the caller.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.StudentProfilePojo

class B2CUserCallback(private val callback: UserUtil.Companion.UserUtilRead) :
    DBResult<StudentProfilePojo> {
    override fun onSuccess(value: StudentProfilePojo?) {
        // A null profile sets all three flags to false; an error leaves them untouched.
        UserUtil.isB2CUser = value?.isB2C == true
        UserUtil.isLiteUser = value?.isLite == true
        UserUtil.isEmailConfirmed = value?.isEmailConfirmed == true
        callback.onB2CChecked(value?.isB2C == true)
    }

    override fun onError(message: String) {
        callback.onError(message)
    }
}
