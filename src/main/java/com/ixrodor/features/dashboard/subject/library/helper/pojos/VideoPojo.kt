package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * A video of [TopicPojo.videos]. Parcelable because screens put it in bundles.
 */
@Keep
class VideoPojo() : RealmObject, Parcelable {
    /**
     * Looked up with findAllEqualTo("videoId", String) and matched against String ids.
     */
    @Expose
    @SerializedName("videoId")
    var videoId: String? = null

    @Expose
    @SerializedName("videoTitle")
    var videoTitle: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("thumbNailUrl")
    var thumbNailUrl: String? = null

    /**
     * Milliseconds, as InteractionDateTimeUtil.formatMinutesSeconds takes it.
     */
    @Expose
    @SerializedName("videoDuration")
    var videoDuration: Double? = null

    @Expose
    @SerializedName("subjectId")
    var subjectId: Int? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    @Expose
    @SerializedName("chapterName")
    var chapterName: String? = null

    /**
     * Not nullable: RelatedVideoUtil calls topicId.equals(...) without a safe call. Looked up with
     * findWhereInt(topicId, "topicId"). A missing or null key leaves 0.
     */
    @Expose
    @SerializedName("topicId")
    var topicId: Int = 0

    @Expose
    @SerializedName("viewCount")
    var viewCount: Int? = null

    @Expose
    @SerializedName("percentageCompleted")
    var percentageCompleted: Double? = null

    @Expose
    @SerializedName("masteryLevel")
    var masteryLevel: Double? = null

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean? = null

    @Expose
    @SerializedName("hasEndOfLessonQuiz")
    var hasEndOfLessonQuiz: Boolean? = null

    /**
     * LibraryHelper.getVideo keeps the row with the latest value when several share a videoId.
     */
    @Expose
    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @Expose
    @SerializedName("videoInteraction")
    var videoInteraction: RealmList<VideoInteractionPojo> = realmListOf()

    /**
     * No caller reads it. It is here because every query on this class lists
     * [VideoAssignmentPojo] in its schema, and only this class can hold it; the key name is
     * assumed.
     */
    @Expose
    @SerializedName("videoAssignment")
    var videoAssignment: VideoAssignmentPojo? = null

    /**
     * Reads in the order writeToParcel writes. As in [TopicPojo], nested objects are not
     * parcelled, so a video rebuilt from a parcel has no interactions or assignment.
     */
    constructor(parcel: Parcel) : this() {
        videoId = parcel.readString()
        videoTitle = parcel.readString()
        description = parcel.readString()
        thumbNailUrl = parcel.readString()
        videoDuration = parcel.readValue(Double::class.java.classLoader) as? Double
        subjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        subjectName = parcel.readString()
        chapterName = parcel.readString()
        topicId = parcel.readInt()
        viewCount = parcel.readValue(Int::class.java.classLoader) as? Int
        percentageCompleted = parcel.readValue(Double::class.java.classLoader) as? Double
        masteryLevel = parcel.readValue(Double::class.java.classLoader) as? Double
        isActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        hasEndOfLessonQuiz = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        updatedAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoTitle)
        parcel.writeString(description)
        parcel.writeString(thumbNailUrl)
        parcel.writeValue(videoDuration)
        parcel.writeValue(subjectId)
        parcel.writeString(subjectName)
        parcel.writeString(chapterName)
        parcel.writeInt(topicId)
        parcel.writeValue(viewCount)
        parcel.writeValue(percentageCompleted)
        parcel.writeValue(masteryLevel)
        parcel.writeValue(isActive)
        parcel.writeValue(hasEndOfLessonQuiz)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPojo> {
        override fun createFromParcel(parcel: Parcel): VideoPojo {
            return VideoPojo(parcel)
        }

        override fun newArray(size: Int): Array<VideoPojo?> {
            return arrayOfNulls(size)
        }
    }
}
