/*
 * Holds nullable lesson flags that Gson reads from JSON keys of the same names; the object can be
 * stored through Realm and through Java serialization.
 */
package com.ixrodor.ivy.helper

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class ControlBars : Serializable, RealmObject {

    @SerializedName("hasEndOfLessonQuiz")
    var hasEndOfLessonQuiz: Boolean? = null

    @SerializedName("seekBar")
    var seekBar: Boolean? = null
}
