/*
 * Holds one video assignment's ids, dates and submission status, with fields filled from JSON by
 * their Gson names, kept as a Realm object and passed between Android components as a Parcelable.
 * The parcel constructor and writeToParcel must handle the same seven fields in the same order,
 * because a Parcel stores values by position and not by name.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class VideoAssignmentPojo() : RealmObject, Parcelable {

    @SerializedName("videoAssignmentId")
    var videoAssignmentId: Int? = null

    @SerializedName("classroomAssignmentId")
    var classroomAssignmentId: String? = null

    @SerializedName("assignmentCreatedDate")
    var assignmentCreatedDate: String? = null

    @SerializedName("submissionStatusId")
    var submissionStatusId: Int? = null

    @SerializedName("submissionStatus")
    var submissionStatus: String? = null

    @SerializedName("assignmentSubmitDate")
    var assignmentSubmitDate: String? = null

    @SerializedName("submitedInteractionId")
    var submitedInteractionId: String? = null

    constructor(parcel: Parcel) : this() {
        // The nullable Ints go through readValue and writeValue, which keep a null as null, so a
        // missing id stays null after the round trip.
        videoAssignmentId = parcel.readValue(Int::class.java.classLoader) as? Int
        classroomAssignmentId = parcel.readString()
        assignmentCreatedDate = parcel.readString()
        submissionStatusId = parcel.readValue(Int::class.java.classLoader) as? Int
        submissionStatus = parcel.readString()
        assignmentSubmitDate = parcel.readString()
        submitedInteractionId = parcel.readString()
    }

    /**
     * Any field added here must be read at the same position in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(videoAssignmentId)
        parcel.writeString(classroomAssignmentId)
        parcel.writeString(assignmentCreatedDate)
        parcel.writeValue(submissionStatusId)
        parcel.writeString(submissionStatus)
        parcel.writeString(assignmentSubmitDate)
        parcel.writeString(submitedInteractionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoAssignmentPojo> {
        /**
         * Rebuilds an instance through the parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): VideoAssignmentPojo {
            return VideoAssignmentPojo(parcel)
        }

        override fun newArray(size: Int): Array<VideoAssignmentPojo?> {
            return arrayOfNulls(size)
        }
    }

}
