/*
 * Wraps a set of announcements parsed by Gson: two counts plus the item list, whose entries may
 * themselves be null.
 */
package com.ixrodor.features.dashboard.more.notices.helper.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementsPojo(
    @SerializedName("searchCount")
    val searchCount: Int?,
    @SerializedName("totalCount")
    val totalCount: Int?,
    @SerializedName("items")
    val items: List<AnnouncementsItemPojo?>
)
