/*
 * One consent option read by Gson from the consentOptions list; both keys are optional.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only consentOption is readable outside the class.
 */
@Keep
data class ConsentOptionPojo(
    @SerializedName("consentOption")
    val consentOption: String?,
    @SerializedName("announcementConsentOptionId")
    private val announcementConsentOptionId: Int?,
)
