/*
 * Holds one service identifier pair, stored in a student submission's serviceSubmission list.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.helper

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServiceSubmission(
    var serviceId: String? = null,
    var serviceSubmissionId: String? = null
)
