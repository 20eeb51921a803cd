package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

/**
 * A chapter of [LibraryAverageTreePojo.chapters]. Parcelable and Serializable because screens put
 * it in bundles under "CHAPTER" both ways.
 */
@Keep
class ChapterPojo() : RealmObject, Parcelable, Serializable {
    /**
     * Matched against ContinueWatchingPojo.chapterId, an Int.
     */
    @Expose
    @SerializedName("chapterId")
    var chapterId: Int? = null

    @Expose
    @SerializedName("chapterName")
    var chapterName: String? = null

    @Expose
    @SerializedName("photoUrl")
    var photoUrl: String? = null

    @Expose
    @SerializedName("completion")
    var completion: Double? = null

    @Expose
    @SerializedName("mastery")
    var mastery: Double? = null

    @Expose
    @SerializedName("isChapterActive")
    var isChapterActive: Boolean? = null

    @Expose
    @SerializedName("topics")
    var topics: RealmList<TopicPojo> = realmListOf()

    /**
     * Reads in the order writeToParcel writes. As in [TopicPojo], the nested list is not parcelled,
     * so a chapter rebuilt from a parcel has no topics.
     */
    constructor(parcel: Parcel) : this() {
        chapterId = parcel.readValue(Int::class.java.classLoader) as? Int
        chapterName = parcel.readString()
        photoUrl = parcel.readString()
        completion = parcel.readValue(Double::class.java.classLoader) as? Double
        mastery = parcel.readValue(Double::class.java.classLoader) as? Double
        isChapterActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(chapterId)
        parcel.writeString(chapterName)
        parcel.writeString(photoUrl)
        parcel.writeValue(completion)
        parcel.writeValue(mastery)
        parcel.writeValue(isChapterActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChapterPojo> {
        override fun createFromParcel(parcel: Parcel): ChapterPojo {
            return ChapterPojo(parcel)
        }

        override fun newArray(size: Int): Array<ChapterPojo?> {
            return arrayOfNulls(size)
        }
    }
}
