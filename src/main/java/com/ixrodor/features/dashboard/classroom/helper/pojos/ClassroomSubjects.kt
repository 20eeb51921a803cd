/*
 * Wraps a nullable list of subjects so it can be Java-serialized as one value.
 */
package com.ixrodor.features.dashboard.classroom.helper.pojos

import java.io.Serializable

data class ClassroomSubjects(
    var subjects: List<ClassroomSubjectPojo>? = null
) : Serializable
