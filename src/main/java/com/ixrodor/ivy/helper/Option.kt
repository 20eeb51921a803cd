/*
 * Holds an option record that Gson fills from JSON keys, that Realm can store, and that Android
 * can pass between components through a Parcel. writeToParcel and createFromParcel must keep the
 * same field order: content, createdAt, deleted, id, updatedAt. An Option rebuilt from a parcel
 * has a null action and null answerOptionCodes.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixrodor.api.serializers.RealmStringArray
import io.realm.kotlin.types.RealmObject

open class Option : Parcelable, java.io.Serializable, RealmObject {
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("answerOptionCodes")
    var answerOptionCodes: RealmStringArray? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("deleted")
    var deleted: Boolean? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    override fun describeContents(): Int {
        return 0
    }

    // action and answerOptionCodes are not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.content)
        parcel.writeString(this.createdAt)
        // writeValue is used here because deleted is a nullable Boolean, so null is kept through
        // the parcel.
        parcel.writeValue(this.deleted)
        parcel.writeString(this.id)
        parcel.writeString(this.updatedAt)
    }


    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option  {
            val instance = Option().apply {
                this.content = parcel.readString()
                this.createdAt = parcel.readString()
                // The as? cast yields null when the stored value is null, not a crash.
                this.deleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                this.id = parcel.readString()
                this.updatedAt = parcel.readString()
            }
            return instance
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

}
