/*
 * Holds a session access token as read from JSON by Gson. Callers can read only the token and uri.
 * The other four fields stay private and surface only through toString, equals and hashCode.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos

import com.google.gson.annotations.SerializedName

/**
 * Nothing here assigns the fields, so their values come from Gson's reflective parsing.
 */
class SessionTokenPojo {
    @SerializedName("appId")
    private var appId: String? = null

    @SerializedName("expiresAt")
    private var expiresAt: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("sessionType")
    private var sessionType: String? = null

    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    override fun toString(): String {
        return "SessionTokenPojo(sessionType=$sessionType, uri=$uri, token=$token, expiresAt=$expiresAt, " +
                "name=$name, appId=$appId)"
    }

    /**
     * Equal only when all six fields match, with nulls counting as equal. hashCode folds the same
     * six fields in the same order, so the two methods must change together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionTokenPojo) return false

        if (sessionType != other.sessionType) return false
        if (uri != other.uri) return false
        if (token != other.token) return false
        if (expiresAt != other.expiresAt) return false
        if (name != other.name) return false
        if (appId != other.appId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionType?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        return result
    }
}
