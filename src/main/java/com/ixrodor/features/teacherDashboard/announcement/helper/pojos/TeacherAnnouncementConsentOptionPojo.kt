/*
 * Describes one consent option of an announcement as Gson maps it from JSON: the option text, its
 * announcement and option ids, and whether it is selected, each null until a key supplies it.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeacherAnnouncementConsentOptionPojo(
    @SerializedName("announcementConsentOptionId")
    private val announcementConsentOptionId: Int? = null,
    @SerializedName("announcementId")
    private val announcementId: Int? = null,
    @SerializedName("consentOption")
    private val consentOption: String? = null,
    @SerializedName("isSelected")
    private val isSelected: Boolean? = null
) : Serializable
