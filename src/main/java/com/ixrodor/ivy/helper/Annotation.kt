/*
 * Stores an annotation record that Realm persists, that Gson fills from JSON keys such as "_id"
 * and "__v", and that can be passed between Android components as a Parcelable. Objects are built
 * either through the empty constructor or from a Parcel through the CREATOR companion.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class Annotation : RealmObject, Serializable, Parcelable {

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("createdBy")
    var createdBy: String? = null

    @SerializedName("deleted")
    var deleted: Boolean? = null

    @SerializedName("dimension")
    var dimension: Dimension? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("items")
    var items: RealmList<Item> = io.realm.kotlin.ext.realmListOf()

    @SerializedName("label")
    var label: String? = null

    @SerializedName("owner")
    var owner: String? = null

    @SerializedName("pause")
    var pause: Boolean? = null

    @SerializedName("position")
    var position: Position? = null

    @SerializedName("startTime")
    var startTime: Double? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("updatedBy")
    var updatedBy: String? = null

    @SerializedName("__v")
    var v: Int? = null

    @SerializedName("video")
    var video: String? = null

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable Boolean, Double and Int fields go through writeValue rather than primitive
     * writers, so a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(createdBy)
        parcel.writeValue(deleted)
        parcel.writeParcelable(dimension, flags)
        parcel.writeString(id)
        // Items are written as a typed list, which the constructor reads back with Item.CREATOR.
        parcel.writeTypedList(items)
        parcel.writeString(label)
        parcel.writeString(owner)
        parcel.writeValue(pause)
        parcel.writeParcelable(position, flags)
        parcel.writeValue(startTime)
        parcel.writeString(updatedAt)
        parcel.writeString(updatedBy)
        parcel.writeValue(v)
        parcel.writeString(video)
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. The as? casts turn a null value
     * into a null field instead of throwing.
     */
    protected constructor(input: Parcel) {
        createdAt = input.readString()
        createdBy = input.readString()
        deleted = input.readValue(Boolean::class.java.classLoader) as? Boolean
        dimension = input.readParcelable(Dimension::class.java.classLoader)
        id = input.readString()
        // Starts from a fresh Realm list so the parcelled items are added to an empty list.
        items = io.realm.kotlin.ext.realmListOf()
        items.addAll(input.createTypedArrayList(Item.CREATOR) as List<Item>)
        label = input.readString()
        owner = input.readString()
        pause = input.readValue(Boolean::class.java.classLoader) as? Boolean
        position = input.readParcelable(Position::class.java.classLoader)
        startTime = input.readValue(Double::class.java.classLoader) as? Double
        updatedAt = input.readString()
        updatedBy = input.readString()
        v = input.readValue(Int::class.java.classLoader) as? Int
        video = input.readString()
    }

    /**
     * Empty constructor that Realm needs, and that any object built without a Parcel uses.
     */
    constructor() {}

    /**
     * The companion is named CREATOR so that Android finds it as the Parcelable factory.
     */
    companion object CREATOR :
        Parcelable.Creator<Annotation> {
        override fun createFromParcel(parcel: Parcel): Annotation {
            return Annotation(parcel)
        }

        override fun newArray(size: Int): Array<Annotation?> {
            return arrayOfNulls(size)
        }
    }
}
