/*
 * Holds one video with its related videos as a Realm object that can also travel as an Android
 * Parcel, written by writeToParcel and rebuilt by CREATOR.createFromParcel in the same field
 * order.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper

import android.os.Parcel
import android.os.Parcelable
import com.ixrodor.extensions.readParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

class VideoOverviewPojo : RealmObject, Parcelable, Serializable {
    var video: VideoPojo? = null
    /**
     * Starts as an empty Realm list so callers never see null.
     */
    var relatedVideos: RealmList<VideoPojo> = realmListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(video, flags)
        // Writes the list length and then each VideoPojo; createTypedArrayList with
        // VideoPojo.CREATOR reads back this layout.
        parcel.writeTypedList(relatedVideos)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<VideoOverviewPojo> {
        override fun createFromParcel(parcel: Parcel): VideoOverviewPojo {
            val pojo = VideoOverviewPojo()
            // Reads back in the order writeToParcel wrote.
            pojo.video = parcel.readParcelableCompat(
                VideoPojo::class.java.classLoader,
                VideoPojo::class.java
            ) as VideoPojo?
            pojo.relatedVideos = parcel.createTypedArrayList(VideoPojo.CREATOR)?.toRealmList() ?: realmListOf()
            return pojo
        }

        override fun newArray(size: Int): Array<VideoOverviewPojo?> {
            return arrayOfNulls(size)
        }
    }
}
