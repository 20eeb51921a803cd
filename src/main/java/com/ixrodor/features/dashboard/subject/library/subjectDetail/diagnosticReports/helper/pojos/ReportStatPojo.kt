/*
 * Holds aggregate report statistics that Gson reads from JSON keys named like the fields, all of
 * them nullable and mutable. Equality, hashing and the text form are written out by hand and cover
 * all five fields.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos

import com.google.gson.annotations.SerializedName

class ReportStatPojo {
    @SerializedName("totalCompletedIvy")
    var totalCompletedIvy: Int? = null

    @SerializedName("totalIvyViews")
    var totalIvyViews: Int? = null

    @SerializedName("totalMasteredIvy")
    var totalMasteredIvy: Int? = null

    @SerializedName("totalWatchTime")
    var totalWatchTime: Double? = null

    @SerializedName("averageQuizTime")
    var averageQuizTime: Double? = null

    /**
     * All fields are mutable, so changing one after the object is stored in a hash set or used as
     * a map key changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportStatPojo) return false

        if (totalCompletedIvy != other.totalCompletedIvy) return false
        if (totalIvyViews != other.totalIvyViews) return false
        if (totalMasteredIvy != other.totalMasteredIvy) return false
        if (totalWatchTime != other.totalWatchTime) return false
        if (averageQuizTime != other.averageQuizTime) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each step multiplies by 31 before adding the next field;
        // for example, 2 completed and 3 views give 31*2+3=65.
        var result = totalCompletedIvy ?: 0
        result = 31 * result + (totalIvyViews ?: 0)
        result = 31 * result + (totalMasteredIvy ?: 0)
        result = 31 * result + (totalWatchTime?.hashCode() ?: 0)
        result = 31 * result + (averageQuizTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportStatPojo(totalCompletedIvy=$totalCompletedIvy, totalIvyViews=$totalIvyViews, totalMasteredIvy=$totalMasteredIvy, totalWatchTime=$totalWatchTime, averageQuizTime=$averageQuizTime)"
    }
}
