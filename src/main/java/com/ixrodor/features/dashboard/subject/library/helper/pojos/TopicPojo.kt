/*
 * Keeps one topic's id, name, mastery, completion and video list as a Realm object that Gson fills
 * from the JSON keys. It is also a Parcelable, which writes its fields in a fixed order and reads
 * them back in that same order.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

@Keep
open class TopicPojo constructor() : RealmObject, Parcelable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("topicName")
    var topicName: String? = null

    @SerializedName("mastery")
    var mastery: Double? = null

    @SerializedName("completion")
    var completion: Double? = null

    @SerializedName("videos")
    var videos: RealmList<VideoPojo>? = realmListOf()

    /**
     * Fields must be read in the order writeToParcel writes them. Reordering either side shifts
     * values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        topicName = parcel.readString()
        mastery = parcel.readValue(Double::class.java.classLoader) as? Double
        completion = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * writeValue keeps a null id, mastery or completion null when the object is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(topicName)
        parcel.writeValue(mastery)
        parcel.writeValue(completion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicPojo> {
        override fun createFromParcel(parcel: Parcel): TopicPojo {
            return TopicPojo(parcel)
        }

        override fun newArray(size: Int): Array<TopicPojo?> {
            return arrayOfNulls(size)
        }
    }
}
