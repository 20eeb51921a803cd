/*
 * Stores one video's quiz answers and completion state as a Realm object, with Gson names matching
 * the JSON keys so the same class serves both storage and serialization.
 */
package com.ixrodor.ivy.ivyQuiz.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Keep
open class IvyAnswerDataPojo() : RealmObject {

    /**
     * As the primary key, videoId identifies the record, so two stored objects cannot share one.
     */
    @PrimaryKey
    @SerializedName("videoId")
    var videoId: String? = null

    @SerializedName("answers")
    var answers: RealmList<IvyAnswerPojo>? = realmListOf()

    @SerializedName("isCompleted")
    var isCompleted: Boolean = false

    @SerializedName("embeddedToken")
    var embeddedToken: String? = null

    override fun toString(): String {
        // The parts are joined without separators, so each label follows the previous value
        // directly.
        return "Video ID: $videoId" +
                "Answers: $answers" +
                "Is Completed: $isCompleted" +
                "Embedded Token: $embeddedToken"
    }
}
