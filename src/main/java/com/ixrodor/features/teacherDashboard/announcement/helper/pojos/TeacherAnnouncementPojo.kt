/*
 * Holds one page of teacher announcements as Gson reads it: the list of items plus two nullable
 * counts, searchCount and totalCount.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.pojos

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherAnnouncementPojo(
    @SerializedName("items")
    var items: List<TeacherAnnouncementItemPojo>,
    @SerializedName("searchCount")
    var searchCount: Int?,
    @SerializedName("totalCount")
    var totalCount: Int?
)
