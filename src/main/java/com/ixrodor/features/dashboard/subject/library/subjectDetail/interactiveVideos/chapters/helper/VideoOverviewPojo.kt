package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper

import android.os.Parcel
import android.os.Parcelable
import com.ixrodor.extensions.readParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

class VideoOverviewPojo : RealmObject, Parcelable, Serializable {
    var video: VideoPojo? = null
    var relatedVideos: RealmList<VideoPojo> = realmListOf()

    override fun describeContents(): Int {
        return 0
    }

    // Only the video is parcelled; related videos are not carried across.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(video, flags)
    }

    /**
     * Naming the companion CREATOR provides the static field that Android's Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<VideoOverviewPojo> {
        override fun createFromParcel(parcel: Parcel): VideoOverviewPojo {
            val pojo = VideoOverviewPojo()
            // Reads back the single value writeToParcel wrote, so a recreated object keeps its
            // related videos as an empty list.
            pojo.video = parcel.readParcelableCompat(
                VideoPojo::class.java.classLoader,
                VideoPojo::class.java
            ) as VideoPojo?
            return pojo
        }

        override fun newArray(size: Int): Array<VideoOverviewPojo?> {
            return arrayOfNulls(size)
        }
    }
}
