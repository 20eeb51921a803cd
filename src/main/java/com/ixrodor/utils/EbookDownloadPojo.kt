/*
 * Realm-stored, Gson-mapped record holding an id, a fresh random UUID by default, and a list of
 * ebook entries, also passable through Parcel.
 */
package com.ixrodor.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.util.UUID

@Keep
class EbookDownloadPojo() : Parcelable, RealmObject {
    @Expose
    @SerializedName("id")
    var id: String? = UUID.randomUUID().toString()

    @Expose
    @SerializedName("ebooks")
    var ebooks: RealmList<EbookDownloadDataPojo>? = realmListOf()

    /**
     * Named CREATOR so Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<EbookDownloadPojo> {
        override fun createFromParcel(parcel: Parcel): EbookDownloadPojo {
            // Only id comes back; ebooks stays the new empty list.
            val item = EbookDownloadPojo()
            item.id = parcel.readString()
            return item
        }

        override fun newArray(size: Int): Array<EbookDownloadPojo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads this single string.
        parcel.writeString(id)
    }
}
