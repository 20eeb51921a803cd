/*
 * One page's report row: its display name and an access date that is either "Not Accessed" or a
 * timestamp the adapter parses.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper

import com.google.gson.annotations.SerializedName

data class PageWiseReportPojo(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("accessedDate")
        var accessedDate: String? = null
)
