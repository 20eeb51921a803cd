/*
 * A chapter and its list of videos, stored as a Realm object and passed between Android components
 * as a Parcelable. The parcel constructor reads the chapter first and then the typed video list,
 * and writeToParcel writes them in that same order. CREATOR rebuilds instances through that
 * constructor. @Keep keeps the class from being stripped or renamed by code shrinking.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.helper.pojos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixrodor.extensions.readParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/*
 * InteractiveVideo Model
 */
@Keep
open class InteractiveVideoPojo() : RealmObject, Parcelable {
    var chapter: ChapterPojo? = null
    /**
     * Starts as an empty RealmList. After unparceling it becomes null if a null list was written,
     * because createTypedArrayList then returns null.
     */
    var videos: RealmList<VideoPojo>? = realmListOf()

    /**
     * Delegates to the no-argument constructor first, then fills both fields from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        chapter = parcel.readParcelableCompat(
            ChapterPojo::class.java.classLoader,
            ChapterPojo::class.java
        ) as ChapterPojo?
        videos = parcel.createTypedArrayList(VideoPojo.CREATOR)?.toRealmList()
    }

    /**
     * Must write in the order the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(chapter, flags)
        parcel.writeTypedList(videos)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InteractiveVideoPojo> {
        override fun createFromParcel(parcel: Parcel) = InteractiveVideoPojo(parcel)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<InteractiveVideoPojo?>(size)
    }
}
