package com.ixrodor.features.dashboard.subject.library.ebookDetail.helper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookViewerDataPojo
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

/**
 * An ebook's detail, stored on its own (createDefaultQuery(EbookDetailPojo::class)) and passed in
 * bundles as a Parcelable under "EBOOK" and "EBOOK_DETAIL". No primary key: saveEbookDetail
 * itself finds and replaces rows by bookId.
 */
@Keep
class EbookDetailPojo() : RealmObject, Parcelable {
    @Expose
    @SerializedName("bookId")
    var bookId: String? = null

    @Expose
    @SerializedName("bookName")
    var bookName: String? = null

    @Expose
    @SerializedName("bookTypeId")
    var bookTypeId: String? = null

    @Expose
    @SerializedName("gradeId")
    var gradeId: String? = null

    @Expose
    @SerializedName("subjectId")
    var subjectId: String? = null

    @Expose
    @SerializedName("subjectName")
    var subjectName: String? = null

    /**
     * An Int, like EBookPojo.aPolloSubjectId and EbookDownloadLogPojo.subjectId, which is copied
     * into it.
     */
    @Expose
    @SerializedName("aPolloSubjectId")
    var aPolloSubjectId: Int? = null

    @Expose
    @SerializedName("aPolloSubjectName")
    var aPolloSubjectName: String? = null

    @Expose
    @SerializedName("price")
    var price: Int? = null

    @Expose
    @SerializedName("hasBought")
    var hasBought: Boolean? = null

    @Expose
    @SerializedName("isSchoolPremium")
    var isSchoolPremium: Boolean? = null

    @Expose
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @Expose
    @SerializedName("planEndDate")
    var planEndDate: String? = null

    /**
     * A percentage; DetailProgressBar takes it as Int?. Null means the detail is incomplete and
     * is fetched again before saving.
     */
    @Expose
    @SerializedName("completion")
    var completion: Int? = null

    @Expose
    @SerializedName("totalChapters")
    var totalChapters: Int? = null

    @Expose
    @SerializedName("chaptersCompleted")
    var chaptersCompleted: Int? = null

    @Expose
    @SerializedName("packageId")
    var packageId: Int? = null

    /**
     * Set when a download is saved. Ignored by Realm: queries on this class have only
     * EbookDetailPojo in their schema, and the viewer data is stored on its own by id.
     */
    @Ignore
    @Expose
    @SerializedName("ebookViewerDataPojo")
    var ebookViewerDataPojo: EbookViewerDataPojo? = null

    constructor(bookId: String?, ebookViewerDataPojo: EbookViewerDataPojo?) : this() {
        this.bookId = bookId
        this.ebookViewerDataPojo = ebookViewerDataPojo
    }

    /**
     * Reads in the order writeToParcel writes. The viewer data is not parcelled.
     */
    constructor(parcel: Parcel) : this() {
        bookId = parcel.readString()
        bookName = parcel.readString()
        bookTypeId = parcel.readString()
        gradeId = parcel.readString()
        subjectId = parcel.readString()
        subjectName = parcel.readString()
        aPolloSubjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        aPolloSubjectName = parcel.readString()
        price = parcel.readValue(Int::class.java.classLoader) as? Int
        hasBought = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isSchoolPremium = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        thumbnailUrl = parcel.readString()
        planEndDate = parcel.readString()
        completion = parcel.readValue(Int::class.java.classLoader) as? Int
        totalChapters = parcel.readValue(Int::class.java.classLoader) as? Int
        chaptersCompleted = parcel.readValue(Int::class.java.classLoader) as? Int
        packageId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(bookName)
        parcel.writeString(bookTypeId)
        parcel.writeString(gradeId)
        parcel.writeString(subjectId)
        parcel.writeString(subjectName)
        parcel.writeValue(aPolloSubjectId)
        parcel.writeString(aPolloSubjectName)
        parcel.writeValue(price)
        parcel.writeValue(hasBought)
        parcel.writeValue(isSchoolPremium)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(planEndDate)
        parcel.writeValue(completion)
        parcel.writeValue(totalChapters)
        parcel.writeValue(chaptersCompleted)
        parcel.writeValue(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbookDetailPojo> {
        override fun createFromParcel(parcel: Parcel): EbookDetailPojo {
            return EbookDetailPojo(parcel)
        }

        override fun newArray(size: Int): Array<EbookDetailPojo?> {
            return arrayOfNulls(size)
        }
    }
}
