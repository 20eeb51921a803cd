/*
 * Maps the classesList JSON key to a list of class entries that stays null when the key is absent.
 */
package com.ixrodor.features.parentDashboard.activity.helper.pojos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChildClassList(
    @SerializedName("classesList") val classList: List<ChildClassPojo>?
) : Serializable
