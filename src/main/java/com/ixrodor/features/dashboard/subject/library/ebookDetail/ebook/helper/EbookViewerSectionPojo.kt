/*
 * Describes one section of an ebook viewer, holding section metadata, a page-number type and its
 * pages. Gson fills the exposed fields from JSON under their serialized names, Realm persists the
 * object, and the Parcelable methods copy the scalar fields into an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order, because a parcel is read back by
 * position.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class EbookViewerSectionPojo : RealmObject, Parcelable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("details")
    var details: String? = null

    @Expose
    @SerializedName("order")
    var order: Int? = null

    @Expose
    @SerializedName("sectionTypeId")
    var sectionTypeId: String? = null

    @Expose
    @SerializedName("sectionType")
    var sectionType: String? = null

    @Expose
    @SerializedName("totalPages")
    var totalPages: Int? = null

    @Expose
    @SerializedName("isFirstPageSingle")
    var isFirstPageSingle: Boolean? = null;

    @Expose
    @SerializedName("pageNumberType")
    var pageNumberType: EbookViewerPageNumberTypePojo? = EbookViewerPageNumberTypePojo()

    @Expose
    @SerializedName("firstPageGlobalPageNumber")
    var firstPageGlobalPageNumber: String? = null

    @Expose
    @SerializedName("lastPageGlobalPageNumber")
    var lastPageGlobalPageNumber: String? = null

    @Expose
    @SerializedName("pages")
    var pages: RealmList<EbookViewerPagePojo> = realmListOf()

    @Expose
    @SerializedName("ebookId")
    var ebookId: String? = null

    /**
     * createFromParcel builds its result through this empty constructor before assigning the
     * fields.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    // pageNumberType and pages are not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Nullable Int and Boolean fields go through writeValue, which also records null; for
        // example, order = null reads back as null instead of 0.
        parcel.writeValue(isActive)
        parcel.writeString(name)
        parcel.writeString(details)
        parcel.writeValue(order)
        parcel.writeString(sectionTypeId)
        parcel.writeString(sectionType)
        parcel.writeValue(totalPages)
        parcel.writeValue(isFirstPageSingle)
        parcel.writeString(firstPageGlobalPageNumber)
        parcel.writeString(lastPageGlobalPageNumber)
        parcel.writeString(ebookId)
    }

    companion object CREATOR : Parcelable.Creator<EbookViewerSectionPojo> {
        /**
         * Reads follow the write order exactly. Several neighbouring fields are strings, so
         * swapping two reads would silently swap their values rather than fail.
         */
        override fun createFromParcel(parcel: Parcel): EbookViewerSectionPojo {
            return EbookViewerSectionPojo().apply {
                id = parcel.readString()
                isActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                name = parcel.readString()
                details = parcel.readString()
                order = parcel.readValue(Int::class.java.classLoader) as? Int
                sectionTypeId = parcel.readString()
                sectionType = parcel.readString()
                totalPages = parcel.readValue(Int::class.java.classLoader) as? Int
                isFirstPageSingle = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                firstPageGlobalPageNumber = parcel.readString()
                lastPageGlobalPageNumber = parcel.readString()
                ebookId = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<EbookViewerSectionPojo?> {
            return arrayOfNulls(size)
        }
    }
}
