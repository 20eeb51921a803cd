/*
 * An immutable, Gson-mapped name and id pair for an announcement receiver. It is Parcelable
 * through kotlinx.parcelize, which generates the Parcel writing and reading code.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.helper.pojos

import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AnnouncementReceiverItemPojo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int?
): Parcelable
