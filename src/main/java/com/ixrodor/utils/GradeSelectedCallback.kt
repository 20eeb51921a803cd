/*
 * Checks a loaded student profile and reports UserUtil's shared grade-seven flag, first updating
 * it when the profile is B2C with grade "7".
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.profile.helper.StudentProfilePojo

class GradeSelectedCallback(private val callback: UserUtil.Companion.UserUtilGrade) :
    DBResult<StudentProfilePojo> {
    override fun onSuccess(value: StudentProfilePojo?) {
        if (value?.isB2C == true && value.gradeId == "7") {
            // allow Grade 7 for V4 only
            UserUtil.isGradeSevenAllowed = isV4
        }
        // In every other case the previous shared value is reported unchanged.
        callback.onGradeChecked(UserUtil.isGradeSevenAllowed)
    }

    override fun onError(message: String) {
        callback.onError(message)
    }
}
