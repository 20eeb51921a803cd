/*
 * Holds one ebook annotation as six nullable strings that Gson maps under JSON keys equal to the
 * field names, that Realm can store as a RealmObject, and that Android can pass between components
 * as a Parcelable. Each field is private and reached only through its getter and setter pair.
 * Parcelling writes the fields in a fixed order, and the CREATOR companion reads them back in that
 * same order into a new instance.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmObject

/**
 * Ebook annotation, stored in Realm and passed around as a Parcelable.
 */

class EbookAnnotationPojo : RealmObject, android.os.Parcelable {
    @SerializedName(value = "id")
    @Expose
    private var id: String? = null

    @SerializedName(value = "pageId")
    @Expose
    private var pageId: String? = null

    @SerializedName(value = "clientId")
    @Expose
    private var clientId: String? = null

    @SerializedName(value = "content")
    @Expose
    private var content: String? = null

    @SerializedName(value = "languageCode")
    @Expose
    private var languageCode: String? = null

    @SerializedName(value = "languageId")
    @Expose
    private var languageId: String? = null

    /**
     * Each accessor's JVM name ends in Value, so Java callers use getIdValue and setIdValue while
     * Kotlin callers keep getId and setId.
     */
    @JvmName("getIdValue")
    fun getId(): String? {
        return id
    }

    @JvmName("setIdValue")
    fun setId(id: String?) {
        this.id = id
    }

    @JvmName("getPageIdValue")
    fun getPageId(): String? {
        return pageId
    }

    @JvmName("setPageIdValue")
    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    @JvmName("getClientIdValue")
    fun getClientId(): String? {
        return clientId
    }

    @JvmName("setClientIdValue")
    fun setClientId(clientId: String?) {
        this.clientId = clientId
    }

    @JvmName("getContentValue")
    fun getContent(): String? {
        return content
    }

    @JvmName("setContentValue")
    fun setContent(content: String?) {
        this.content = content
    }

    @JvmName("getLanguageCodeValue")
    fun getLanguageCode(): String? {
        return languageCode
    }

    @JvmName("setLanguageCodeValue")
    fun setLanguageCode(languageCode: String?) {
        this.languageCode = languageCode
    }

    @JvmName("getLanguageIdValue")
    fun getLanguageId(): String? {
        return languageId
    }

    @JvmName("setLanguageIdValue")
    fun setLanguageId(languageId: String?) {
        this.languageId = languageId
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so this write order must match the read order in
     * createFromParcel. A null field is written as a null string and comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getId())
        dest.writeString(getPageId())
        dest.writeString(getClientId())
        dest.writeString(getContent())
        dest.writeString(getLanguageCode())
        dest.writeString(getLanguageId())
    }

    /**
     * Named CREATOR so the JVM sees a static CREATOR field, which Android looks up to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<EbookAnnotationPojo> {
        public override fun createFromParcel(source: Parcel): EbookAnnotationPojo {
            return EbookAnnotationPojo().apply {
                setId(source.readString())
                setPageId(source.readString())
                setClientId(source.readString())
                setContent(source.readString())
                setLanguageCode(source.readString())
                setLanguageId(source.readString())
            }
        }

        /**
         * Every slot starts as null, matching the nullable element type.
         */
        public override fun newArray(size: Int): Array<EbookAnnotationPojo?> {
            return arrayOfNulls(size)
        }
    }
}
