/*
 * Holds one answer as Gson-named fields for the save-answers request; every field is nullable and
 * starts as null.
 */
package com.ixrodor.ivy.ivyQuiz.helper

import com.google.gson.annotations.SerializedName

open class IvyAnswerContainerPojo {
    @SerializedName("item")
    var item: String?= null

    @SerializedName("annotation")
    var annotation: String?= null

    @SerializedName("duration")
    var duration: Double?= null

    @SerializedName("option")
    var option: String?= null

    @SerializedName("leftApp")
    var leftApp: Boolean?= null

    /**
     * Labels run together with no separators, for example "Item: aOption: b".
     */
    override fun toString(): String {
        return "Item: $item" + "Option: $option" + "Duration $duration" + "Left App: $leftApp" + "Annotation: $annotation"
    }
}
