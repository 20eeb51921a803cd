/*
 * Holds one announcement type with name, displayName and id, filled by Gson from those JSON keys.
 * It is Parcelable, and callers can read only displayName.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnnouncementTypesPojoItem(
    @SerializedName("name")
    private val name: String?,
    @SerializedName("displayName")
    private val displayName: String?,
    @SerializedName("id")
    private val id: Int?
) : Parcelable {
    // Same values, taking the id first.
    constructor(id: Int?, name: String?, displayName: String?) :
        this(name, displayName, id)

    fun getDisplayName(): String? {
        return displayName
    }
}
