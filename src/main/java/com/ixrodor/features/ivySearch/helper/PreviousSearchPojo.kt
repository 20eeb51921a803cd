/*
 * Holds one saved search as a Realm object, which Gson maps under the keys id, search and time,
 * and which is Java-serializable.
 */
package com.ixrodor.features.ivySearch.helper

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

@Keep
open class PreviousSearchPojo : RealmObject, Serializable {
    /**
     * As the Realm primary key, id must differ for each stored entry.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    var id: String? = ""

    @SerializedName("search")
    @Expose
    var search: String? = ""

    @SerializedName("time")
    @Expose
    var time: Long? = 0L
}
