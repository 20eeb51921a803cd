/*
 * Carries four nullable classroom feature flags that both kotlinx.serialization and Java
 * serialization can handle, and null means no value was set.
 */
package com.ixrodor.features.dashboard.classroom.helper.pojos

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClassroomSettingPojo(
    var isEbookPrintFeatureEnabled: Boolean ?= null,
    var isExternalEnabled: Boolean ?= null,
    var isJitsiEnabled: Boolean ?= null,
    var isJitsiRecordingEnabled: Boolean ?= null,
):java.io.Serializable
