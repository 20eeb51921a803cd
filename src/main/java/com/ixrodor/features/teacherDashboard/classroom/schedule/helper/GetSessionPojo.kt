/*
 * Wraps a session response whose session object sits under the data key.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.helper

import com.google.gson.annotations.SerializedName

class GetSessionPojo {
    @SerializedName("data")
    val data: GetSessionItemPojo? = null
}
