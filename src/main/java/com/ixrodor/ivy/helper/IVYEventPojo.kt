/*
 * Describes one video and how it was watched, as an object that Realm stores and Gson fills from
 * JSON, with each property's JSON key given by its SerializedName. Scalars default to null when a
 * key is missing, and the timeline and annotations are held as Realm lists.
 */
package com.ixrodor.ivy.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Tells the shrinker to keep this class, which Gson and Realm find through reflection.
 */
@Keep
class IVYEventPojo : RealmObject {

    /**
     * Realm identifies each stored object by videoId, so it must be unique within the realm.
     */
    @PrimaryKey
    @SerializedName("videoId")
    var videoId: String? = null

    @SerializedName("canSeek")
    var canSeek: Boolean? = null

    @SerializedName("controlBars")
    var controlBars: ControlBars? = null

    @SerializedName("isWorkedOut")
    var isWorkedOut: Boolean? = null

    @SerializedName("parentTheme")
    var parentTheme: String? = null

    @SerializedName("playbackRate")
    var playbackRate: Int? = null

    @SerializedName("prevInteractions")
    var prevInteractions: Boolean? = null

    @SerializedName("provider")
    var provider: String? = null

    @SerializedName("secondaryProvider")
    var secondaryProvider: String? = null

    @SerializedName("streamingUrl")
    var streamingUrl: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    @SerializedName("time")
    var time: Double? = null

    /**
     * The list starts empty rather than null, so it can be iterated before any entries are added;
     * the annotations list below works the same way.
     */
    @SerializedName("timeLine")
    var timeLine: RealmList<TimeLine> = realmListOf()

    @SerializedName("title")
    var title: String? = null

    @SerializedName("annotations")
    var annotations: RealmList<Annotation> = realmListOf()
}
