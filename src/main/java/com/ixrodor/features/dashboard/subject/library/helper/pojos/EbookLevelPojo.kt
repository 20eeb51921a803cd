/*
 * Describes one ebook level as a single mutable object whose JSON keys are fixed by Gson's
 * SerializedName and Expose annotations, declared as a Realm object, and made Parcelable so it can
 * travel in Android bundles. The Parcel constructor rebuilds every field by reading in exactly the
 * order writeToParcel writes them, and the CREATOR companion hands that constructor to the Android
 * framework.
 */
package com.ixrodor.features.dashboard.subject.library.helper.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson and the Parcelable
 * lookup reach by reflection.
 */
@Keep
open class EbookLevelPojo() : RealmObject, Parcelable, Serializable {
/**
 * levelID
 */
@SerializedName("levelId")
@Expose
var levelId:Int? = null

/**
 * order
 */
@SerializedName("order")
@Expose
var order:Int? = null

/**
 * level name
 */
@SerializedName("level")
@Expose
var level:String? = null

/**
 * book type
 */
@SerializedName("bookType")
@Expose
var bookType:String? = null

/**
 * aPollo subject ID
 */
@SerializedName("aPolloSubjectId")
@Expose
var aPolloSubjectId:Int? = null

/**
 * aPollo subject name
 */
@SerializedName("aPolloSubjectName")
@Expose
var aPolloSubjectName:String? = null

/**
 * has bought (true/false)
 */
@SerializedName("hasBought")
@Expose
var hasBought:Boolean? = null

/**
 * Total chapters
 */
@SerializedName("totalChapters")
@Expose
var totalChapters:Int? = null

/**
 * Completed chapter count
 */
@SerializedName("chaptersCompleted")
@Expose
var chaptersCompleted:Int? = null

/**
 * Total pages
 */
@SerializedName("totalPages")
@Expose
var totalPages:Int? = null

/**
 * is freemium
 */
@SerializedName("isFreemium")
@Expose
var isFreemium:Boolean? = null

/**
 * is from school
 */
@SerializedName("fromSchool")
@Expose
var fromSchool:Boolean? = null

/**
 * is school premium
 */
@SerializedName("isSchoolPremium")
@Expose
var isSchoolPremium:Boolean? = null

    /**
     * Reads must match writeToParcel field for field; swapping two lines would put order into
     * levelId or a Boolean into an Int. The as? casts yield null where null was written, so
     * nullable fields stay null instead of becoming 0 or false.
     */
    constructor(parcel: Parcel) : this() {
        levelId = parcel.readValue(Int::class.java.classLoader) as? Int
        order = parcel.readValue(Int::class.java.classLoader) as? Int
        level = parcel.readString()
        bookType = parcel.readString()
        aPolloSubjectId = parcel.readValue(Int::class.java.classLoader) as? Int
        aPolloSubjectName = parcel.readString()
        hasBought = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        totalChapters = parcel.readValue(Int::class.java.classLoader) as? Int
        chaptersCompleted = parcel.readValue(Int::class.java.classLoader) as? Int
        totalPages = parcel.readValue(Int::class.java.classLoader) as? Int
        isFreemium = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fromSchool = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isSchoolPremium = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * writeValue tags each value with its type, which lets null Int and Boolean fields round-trip
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(levelId)
        parcel.writeValue(order)
        parcel.writeString(level)
        parcel.writeString(bookType)
        parcel.writeValue(aPolloSubjectId)
        parcel.writeString(aPolloSubjectName)
        parcel.writeValue(hasBought)
        parcel.writeValue(totalChapters)
        parcel.writeValue(chaptersCompleted)
        parcel.writeValue(totalPages)
        parcel.writeValue(isFreemium)
        parcel.writeValue(fromSchool)
        parcel.writeValue(isSchoolPremium)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to find it; newArray(3) returns an array of
     * three nulls.
     */
    companion object CREATOR : Parcelable.Creator<EbookLevelPojo> {
        override fun createFromParcel(parcel: Parcel): EbookLevelPojo {
            return EbookLevelPojo(parcel)
        }

        override fun newArray(size: Int): Array<EbookLevelPojo?> {
            return arrayOfNulls(size)
        }
    }
}
