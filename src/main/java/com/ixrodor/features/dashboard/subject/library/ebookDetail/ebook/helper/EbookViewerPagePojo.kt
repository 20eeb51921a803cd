/*
 * Holds one ebook viewer page as a Realm-persisted object that Gson fills from JSON through the
 * serialized names, and that Android can pass between components as a Parcelable. The scalar
 * fields travel through the parcel in a fixed order, which writeToParcel and createFromParcel must
 * share.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class EbookViewerPagePojo : RealmObject, Parcelable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("pageNumber")
    @Expose
    var pageNumber: Int? = null

    @SerializedName("globalPageNumber")
    @Expose
    var globalPageNumber: String? = null

    @SerializedName("activeContentFileVersion")
    @Expose
    var activeContentFileVersion: Int? = null

    @SerializedName("activeAnswerFileVersion")
    @Expose
    var activeAnswerFileVersion: Int? = null

    @SerializedName("activeAudioFileVersion")
    @Expose
    var activeAudioFileVersion: Int? = null

    @SerializedName("thumbnailUrl")
    @Expose
    var thumbnailUrl: String? = null

    @SerializedName("sectionId")
    @Expose
    var sectionId: String? = null

    @SerializedName("ebookId")
    @Expose
    var ebookId: String? = null

    @SerializedName("statusId")
    @Expose
    var statusId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("clientId")
    @Expose
    var clientId: String? = null

    /**
     * Defaults to an empty Realm list, so a page rebuilt from a parcel has an empty list here, not
     * null.
     */
    @SerializedName("files")
    @Expose
    var files: RealmList<EbookViewerFilePojo> = realmListOf()

    @SerializedName("annotations")
    @Expose
    var annotations: RealmList<EbookAnnotationPojo> = realmListOf()

    @SerializedName("pageWidth")
    @Expose
    var pageWidth: Int? = null

    @SerializedName("pageHeight")
    @Expose
    var pageHeight: Int? = null

    @SerializedName("isPageSkipped")
    @Expose
    var isPageSkipped: Boolean? = null

    // Files and annotations are not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Int and Boolean values go through writeValue, which stores a type tag so that a
        // null is read back as null; writeString handles a null String on its own.
        parcel.writeString(id)
        parcel.writeValue(pageNumber)
        parcel.writeString(globalPageNumber)
        parcel.writeValue(activeContentFileVersion)
        parcel.writeValue(activeAnswerFileVersion)
        parcel.writeValue(activeAudioFileVersion)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(sectionId)
        parcel.writeString(ebookId)
        parcel.writeString(statusId)
        parcel.writeString(status)
        parcel.writeString(clientId)
        parcel.writeValue(pageWidth)
        parcel.writeValue(pageHeight)
        parcel.writeValue(isPageSkipped)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it appears as the static CREATOR field the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<EbookViewerPagePojo> {
        override fun createFromParcel(parcel: Parcel): EbookViewerPagePojo {
            // Built with the no-argument constructor, so any field not read below keeps its
            // default value, including the empty files and annotations lists.
            val pojo = EbookViewerPagePojo()
            // Reads must follow the exact order of writeToParcel. Swapping two string reads, such
            // as sectionId and ebookId, would silently exchange their values without any error.
            pojo.id = parcel.readString()
            // readValue returns Any?, and the safe cast turns a null or a value of another type
            // into null instead of throwing.
            pojo.pageNumber = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.globalPageNumber = parcel.readString()
            pojo.activeContentFileVersion = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.activeAnswerFileVersion = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.activeAudioFileVersion = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.thumbnailUrl = parcel.readString()
            pojo.sectionId = parcel.readString()
            pojo.ebookId = parcel.readString()
            pojo.statusId = parcel.readString()
            pojo.status = parcel.readString()
            pojo.clientId = parcel.readString()
            pojo.pageWidth = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.pageHeight = parcel.readValue(Int::class.java.classLoader) as? Int
            pojo.isPageSkipped = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            return pojo
        }

        /**
         * Gives the framework a correctly typed array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<EbookViewerPagePojo?> {
            return arrayOfNulls(size)
        }
    }
}
