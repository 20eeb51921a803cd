/*
 * Holds one chatroom entry as Gson reads it from JSON, each property bound to the key named in its
 * SerializedName, with the creator nested as a Creator object. Every property is a nullable var
 * that defaults to null, so a key missing from the payload stays null and callers must null-check
 * each field.
 */
package com.ixrodor.features.chatroom.pojo

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover all seventeen properties, the nested
 * creator included.
 */
@Keep
data class ChatroomPojoItem(
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("channelAccess")
    var channelAccess: String? = null,
    @SerializedName("channelType")
    var channelType: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("creator")
    var creator: Creator? = null,
    @SerializedName("disabled")
    var disabled: Boolean? = null,
    @SerializedName("displayChannelName")
    var displayChannelName: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("isHidden")
    var isHidden: Boolean? = null,
    @SerializedName("isIgnored")
    var isIgnored: Boolean? = null,
    @SerializedName("isPasscodeRequired")
    var isPasscodeRequired: Boolean? = null,
    @SerializedName("isUserCreatedChannel")
    var isUserCreatedChannel: Boolean? = null,
    @SerializedName("isViewMode")
    var isViewMode: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("participant")
    var participant: String? = null,
    @SerializedName("participantName")
    var participantName: String? = null,
    @SerializedName("role")
    var role: String? = null
)
