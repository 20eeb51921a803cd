/*
 * Holds one attachment's file name, type and URL, serializable through kotlinx.serialization and
 * Java serialization both.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SessionAttachmentDetail(
    var fileName: String? = null,
    var fileType: String? = null,
    var fileUrl: String? = null
) : java.io.Serializable
