package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.features.profile.helper.parent.FeaturePojo
import com.ixrodor.features.profile.helper.parent.ParentProfilePojo
import com.ixrodor.features.profile.helper.parent.ParentProfileSubjectPojo
import com.ixrodor.features.profile.helper.parent.ProfileChatroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileClassroomPojo
import com.ixrodor.features.profile.helper.parent.ProfileSubscriptionPojo
import com.ixrodor.features.profile.helper.parent.ProfileTestpaperPojo
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo

/**
 * Process-wide user flags shared by the callbacks below; every read and write goes through the
 * companion.
 */
class UserUtil {

    companion object {

        /**
         * These three stay null until a profile callback has set them, so null means "not loaded
         * yet" rather than false.
         */
        var isB2CUser: Boolean? = null
        var isLiteUser: Boolean? = null
        var isEmailConfirmed: Boolean? = null

        var isSetupComplete = true
        var isGradeSevenAllowed = true
        var isTeacherProfileLoaded = false

        /**
         * Exact, case-sensitive match; "parent" or " Parent" returns false.
         */
        fun isParentRole(role: String): Boolean = role == "Parent"

        /**
         * If createQuery returns null, no query runs and neither callback method is ever called.
         */
        fun getParentInfo(callback: ParentProfile) {
            // If createQuery returns null, neither callback method is called.
            parentProfileQuery()?.findFirstAsync(ParentInfoCallback(callback))
        }

        private fun parentProfileQuery() = DatabaseHelper.createQuery(
                ParentProfilePojo::class,
                setOf(
                    ChildDetailPojo::class,
                    FeaturePojo::class,
                    ProfileChatroomPojo::class,
                    ParentProfileSubjectPojo::class,
                    ProfileTestpaperPojo::class,
                    ProfileSubscriptionPojo::class,
                    ProfileClassroomPojo::class
            )
        )

        private fun studentProfileQuery() =
            DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))

        /** Reads the stored student profile: whether the user is B2C (also sets the lite and email flags). */
        fun ifB2CUser(callback: UserUtilRead) {
            studentProfileQuery()?.findFirstAsync(B2CUserCallback(callback))
        }

        /** Reads the stored student profile: whether grade 7 may be chosen. */
        fun isGradeSelected(callback: UserUtilGrade) {
            studentProfileQuery()?.findFirstAsync(GradeSelectedCallback(callback))
        }

        /** Reads the stored parent profile: whether a child is linked, and the first child. */
        fun getChildLinkCount(callback: ChildAccountLinked) {
            parentProfileQuery()?.findFirstAsync(ChildLinkCountCallback(callback))
        }

        /** The child of the stored parent profile with this id. */
        fun getStudent(studentId: Int, callback: SelectedStudent) {
            getParentInfo(StudentSelectionCallback(studentId, callback))
        }

        /** A callback for the stored teacher profile that sets the teacher flags, then runs isComplete. */
        fun configureTeacherProfileInfo(isComplete: () -> Unit): DBResult<TeacherProfilePojo> =
            TeacherProfileCallback(isComplete)

        interface UserUtilRead {
            fun onB2CChecked(isB2C: Boolean)
            fun onError(message: String?)
        }

        interface UserUtilGrade {
            fun onGradeChecked(isGradeSeven: Boolean)
            fun onError(message: String?)
        }

        interface ParentProfile {
            fun onParentProfileLoaded(profile: ParentProfilePojo?)
            fun onError(message: String?)
        }

        interface ChildAccountLinked {
            fun onChildLinkResult(isChildLinked: Boolean, child: ChildDetailPojo?)
            fun onError(message: String?)
        }

        interface SelectedStudent {
            fun onStudentSelected(child: ChildDetailPojo?, parentFullName: String?)
            fun onError(message: String?)
        }
    }
}
