/*
 * Stores one quiz answer as a Realm object that Gson can fill from JSON, each field read from its
 * serialized key.
 */
package com.ixrodor.ivy.ivyQuiz.helper

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

open class IvyAnswerPojo : RealmObject, Serializable {
    /**
     * Realm uses item as the primary key, so each stored answer needs a distinct item.
     */
    @SerializedName("item")
    @PrimaryKey
    var item: String? = null

    @SerializedName("option")
    var option: String? = null

    @SerializedName("duration")
    var duration: Double? = null

    @SerializedName("leftApp")
    var leftApp: Boolean? = null

    @SerializedName("annotation")
    var annotation: String? = null

    override fun toString(): String {
        // Null fields print as null, and the labelled parts follow each other with no separator.
        return "Item: $item" +
                "Option: $option" +
                "Duration $duration" +
                "Left App: $leftApp" +
                "Annotation: $annotation"
    }
}
