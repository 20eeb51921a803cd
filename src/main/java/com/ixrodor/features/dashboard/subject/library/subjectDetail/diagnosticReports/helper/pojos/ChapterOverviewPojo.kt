/*
 * Stores a chapter together with its related videos as a Realm object that can also be sent
 * through an Android Parcel or Java serialization. The parcel path runs through writeToParcel and
 * the CREATOR companion, which builds a fresh instance and restores its chapter field.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos

import android.os.Parcel
import android.os.Parcelable

import com.ixrodor.extensions.readParcelableCompat
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ChapterPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

import java.io.Serializable

class ChapterOverviewPojo() : RealmObject, Parcelable, Serializable {
    var chapter: ChapterPojo? = null
    var relatedVideos: RealmList<VideoPojo> = realmListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeParcelable(chapter, p1)
    }

    companion object CREATOR : Parcelable.Creator<ChapterOverviewPojo> {
        override fun createFromParcel(parcel: Parcel): ChapterOverviewPojo {
            return ChapterOverviewPojo().apply {
                // ChapterPojo's class loader is passed so the nested parcelable can be rebuilt,
                // and the cast keeps a null result allowed.
                chapter = parcel.readParcelableCompat(ChapterPojo::class.java.classLoader, ChapterPojo::class.java) as ChapterPojo?
            }
        }

        override fun newArray(size: Int): Array<ChapterOverviewPojo?> {
            return arrayOfNulls(size)
        }
    }
}
