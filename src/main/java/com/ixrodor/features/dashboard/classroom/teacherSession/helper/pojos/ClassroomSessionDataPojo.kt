package com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Response of the classroom and user/classroom session lists. Gson ignores Kotlin nullability, so
 * an explicit JSON null still leaves sessions null.
 */
class ClassroomSessionDataPojo {
    @SerializedName("sessions")
    var sessions: List<ClassroomSessionPojo> = emptyList()
}
