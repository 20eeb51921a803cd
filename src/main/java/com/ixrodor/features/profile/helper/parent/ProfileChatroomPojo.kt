/*
 * Holds two nullable chatroom flags that Gson fills from JSON and Realm stores as one object.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class ProfileChatroomPojo : RealmObject {

    /**
     * Stays null when the JSON omits this key, so callers must handle true, false and null.
     */
    @SerializedName("enableChatroom")
    @Expose
    var enableChatroom: Boolean? = null

    @SerializedName("enableAttachment")
    @Expose
    var enableAttachment: Boolean? = null

}
