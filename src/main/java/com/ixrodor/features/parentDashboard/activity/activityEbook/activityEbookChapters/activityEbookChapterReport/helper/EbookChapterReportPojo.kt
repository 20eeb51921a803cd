/*
 * Gson model of one chapter report response. Fields are mapped by their serialized names. Only
 * pageWiseReport is public, and it is the only field the presenter reads. The chapter and page
 * range fields stay private and unused here.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport.helper

import com.google.gson.annotations.SerializedName

data class EbookChapterReportPojo(
        @SerializedName("chapterId")
        private var chapterId: String? = null,
        @SerializedName("chapterName")
        private var chapterName: String? = null,
        @SerializedName("pageStarts")
        private var pageStarts: Int? = null,
        @SerializedName("pageEnds")
        private var pageEnds: Int? = null,
        @SerializedName("totalPages")
        private var totalPages: Int? = null,
        @SerializedName("order")
        private var order: Int? = null,
        @SerializedName("pageWiseReport")
        var pageWiseReport: ArrayList<PageWiseReportPojo>
)
