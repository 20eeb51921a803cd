/*
 * Reads the stored teacher profile. It builds an ApiUtils query over TeacherSubjectPojo and
 * TeacherProfilePojo and returns the first match, or null when the query is null.
 */
package com.ixrodor.features.teacherDashboard.home

import com.ixrodor.api.ApiUtils
import com.ixrodor.features.profile.helper.teacher.TeacherProfilePojo
import com.ixrodor.features.profile.helper.teacher.TeacherSubjectPojo
import org.koin.core.component.KoinComponent

class TeacherHomeModel : KoinComponent, TeacherHomeContract.Model {

    fun getTeacherProfile(): Any? {
        return ApiUtils.createQuery<TeacherSubjectPojo, TeacherProfilePojo>(
            TeacherSubjectPojo::class.java, TeacherProfilePojo::class
        )
            ?.findFirst() as TeacherProfilePojo?
    }

}
