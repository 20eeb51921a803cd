/*
 * One timeline segment in seconds; both ends default to null, which Gson leaves out of the JSON by
 * default.
 */
package com.ixrodor.ivy.interactions.helpers.pojos

import com.google.gson.annotations.SerializedName

data class TimelinePojo(

    @SerializedName("startTimeLine") private var startTimeLine: Double? = null,
    @SerializedName("endTimeLine") private var endTimeLine: Double? = null

)
