package com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Response of classrooms/{sessionId}/Authorization, wrapping a [SessionTokenPojo]. The three
 * callers read the wrapped token under three names (session, data, sessionToken); only session is
 * mapped from JSON, and its key is assumed. The other two read the same object.
 */
class SessionTokenDataPojo {
    @SerializedName("session")
    var session: SessionTokenPojo = SessionTokenPojo()

    val data: SessionTokenPojo
        get() = session

    val sessionToken: SessionTokenPojo
        get() = session
}
