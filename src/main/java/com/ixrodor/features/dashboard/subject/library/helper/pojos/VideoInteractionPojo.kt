/*
 * Holds one user's progress record for a single video. It can be stored as a Realm object, filled
 * from JSON by the Gson field names, and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same eight fields in the same order.
 * The reports list is not parceled, so a rebuilt copy starts with an empty list.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

@Keep
@StabilityInferred(parameters = 0)
class VideoInteractionPojo() : RealmObject, Parcelable {
    @SerializedName("userId") var userId: Int? = null
    @SerializedName("videoId") var videoId: String? = null
    @SerializedName("time") var time: Double? = null
    @SerializedName("finished") var finished: Boolean? = null
    @SerializedName("updatedAt") var updatedAt: String? = null
    @SerializedName("reportStatus") var reportStatus: String? = null
    @SerializedName("completionPercentage") var completionPercentage: Double? = null
    @SerializedName("endOfLessonQuizCount") var endOfLessonQuizCount: Double? = null
    /**
     * Defaults to an empty list rather than null.
     */
    @SerializedName("reports") var reports: RealmList<ReportPojo>? = realmListOf()

    /**
     * Delegates to the empty constructor first, so reports keeps its empty default.
     */
    constructor(parcel: Parcel) : this() {
        // Each readValue must follow writeToParcel's order exactly. A null written with writeValue
        // comes back as null through as?.
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        videoId = parcel.readString()
        time = parcel.readValue(Double::class.java.classLoader) as? Double
        finished = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        updatedAt = parcel.readString()
        reportStatus = parcel.readString()
        completionPercentage = parcel.readValue(Double::class.java.classLoader) as? Double
        endOfLessonQuizCount = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each boxed value, so nullable numbers and booleans survive the round
        // trip as null.
        parcel.writeValue(userId)
        parcel.writeString(videoId)
        parcel.writeValue(time)
        parcel.writeValue(finished)
        parcel.writeString(updatedAt)
        parcel.writeString(reportStatus)
        parcel.writeValue(completionPercentage)
        parcel.writeValue(endOfLessonQuizCount)
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VideoInteractionPojo> {
        override fun createFromParcel(parcel: Parcel): VideoInteractionPojo {
            return VideoInteractionPojo(parcel)
        }

        override fun newArray(size: Int): Array<VideoInteractionPojo?> {
            return arrayOfNulls(size)
        }
    }
}
