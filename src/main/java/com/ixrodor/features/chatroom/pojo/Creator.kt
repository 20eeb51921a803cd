/*
 * Carries the creator's userName, read from the JSON key "userName"; it is null when the key is
 * absent.
 */
package com.ixrodor.features.chatroom.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Creator(
    @SerializedName("userName")
    var userName: String? = null
)
