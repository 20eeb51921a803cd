/*
 * Holds one target group for an announcement. Gson fills it from the groupName, displayName,
 * roleNames and id keys, and it is Parcelable so it can be passed between Android components. All
 * four fields are private and nullable.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnnouncementToGroupsItemPojo(
    @SerializedName("groupName")
    private var groupName: String?,
    @SerializedName("displayName")
    private var displayName: String?,
    @SerializedName("roleNames")
    private var roleNames: String?,
    @SerializedName("id")
    private var id: Int?
) : Parcelable {
    // Same values, taking the id first.
    constructor(id: Int?, groupName: String?, displayName: String?, roleNames: String?) :
        this(groupName, displayName, roleNames, id)

    /**
     * This is the only getter; it returns null when the JSON had no displayName.
     */
    fun getDisplayName(): String? {
        return displayName
    }
}
