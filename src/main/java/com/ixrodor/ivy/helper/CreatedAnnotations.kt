/*
 * Holds a created flag, an Annotation and a title as a Realm object that Gson maps from the JSON
 * keys created, annotations and title, and that can also travel in a Parcel. createFromParcel
 * rebuilds it by reading fields in exactly the order writeToParcel writes them, so both must
 * change together.
 */
package com.ixrodor.ivy.helper

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class CreatedAnnotations() : Parcelable, Serializable, RealmObject
{
    @SerializedName("created")
    var created: Boolean? = false
    @SerializedName("annotations")
    var annotations: Annotation? = null
    @SerializedName("title")
    var title: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    // writeValue keeps a null flag distinct from false.
    parcel.writeValue(created)
    parcel.writeParcelable(annotations, flags)
    parcel.writeString(title)
}

    companion object CREATOR : Parcelable.Creator<CreatedAnnotations> {
        override fun createFromParcel(parcel: Parcel): CreatedAnnotations {
    val obj = CreatedAnnotations()
    // as? gives null for a null or non-Boolean entry instead of throwing.
    obj.created = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    obj.annotations = parcel.readParcelable(com.ixrodor.ivy.helper.Annotation::class.java.classLoader)
    obj.title = parcel.readString()
            return obj
        }

        override fun newArray(size: Int): Array<CreatedAnnotations?> {
            return arrayOfNulls(size)
        }
    }
}
