/*
 * Item maps one record's JSON fields through Gson, is stored as a Realm object, and can be passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order: content, createdAt, deleted, id, options, type, updatedAt.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

class Item() : Parcelable, Serializable, RealmObject {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("deleted")
    var deleted: Boolean? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("options")
    var options: RealmList<Option> = realmListOf()

    @SerializedName("type")
    var type: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createdAt)
        // deleted is a nullable Boolean, so writeValue is used, which can also record null.
        parcel.writeValue(deleted)
        parcel.writeString(id)
        parcel.writeTypedList(options)
        parcel.writeString(type)
        parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item().apply {
                content = parcel.readString()
                createdAt = parcel.readString()
                // readValue returns Any?, and the safe cast turns null into a null deleted.
                deleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                id = parcel.readString()
                options = realmListOf()
                // The Option companion acts as the list's creator. The list it returns is copied
                // into the RealmList, which was reset just above.
                options.addAll(parcel.createTypedArrayList(Option)!!)
                type = parcel.readString()
                updatedAt = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
