package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The data of [EbookViewerResultPojo]: one downloadable ebook, stored by its id with its sections.
 */
class EbookViewerDataPojo() : RealmObject, Parcelable {
    /**
     * The ebook id; stored rows are found and removed with findWhereString("id", ebookId).
     */
    @Expose
    @SerializedName("id")
    var id: String? = null

    /**
     * The book-level page number type, used for pages whose own type is 0.
     */
    @Expose
    @SerializedName("pageNumberType")
    var pageNumberType: Int? = null

    /**
     * The URL of the book's asset archive (styles, images), unzipped beside its pages.
     */
    @Expose
    @SerializedName("assetUrl")
    var assetUrl: String? = null

    @Expose
    @SerializedName("sections")
    var sections: RealmList<EbookViewerSectionPojo> = realmListOf()

    override fun describeContents(): Int {
        return 0
    }

    // As in EbookViewerSectionPojo, the nested sections are not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(pageNumberType)
        parcel.writeString(assetUrl)
    }

    companion object CREATOR : Parcelable.Creator<EbookViewerDataPojo> {
        override fun createFromParcel(parcel: Parcel): EbookViewerDataPojo {
            return EbookViewerDataPojo().apply {
                id = parcel.readString()
                pageNumberType = parcel.readValue(Int::class.java.classLoader) as? Int
                assetUrl = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<EbookViewerDataPojo?> {
            return arrayOfNulls(size)
        }
    }
}
