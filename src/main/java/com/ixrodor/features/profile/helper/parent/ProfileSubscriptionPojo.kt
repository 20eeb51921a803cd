/*
 * Holds a subscription flag that Gson parses from JSON and Realm can persist.
 */
package com.ixrodor.features.profile.helper.parent

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject

@Keep
open class ProfileSubscriptionPojo : RealmObject {
    /**
     * Null when the JSON omits this key.
     */
    @SerializedName("enableSubscriptionAction")
    @Expose
    var enableSubscriptionAction:Boolean? = null
}
