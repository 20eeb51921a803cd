/*
 * Holds one home card that Gson reads from keys named like the properties. @Keep stops shrinking
 * from removing or renaming the class, and Serializable lets Java serialization write it.
 */
package com.ixrodor.features.dashboard.home.helper

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class HomeCardPojo(
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("color")
    var color: String,
    @SerializedName("icon")
    var icon: Int,
    @SerializedName("containerColor")
    var containerColor: String,
    @SerializedName("containerBorder")
    var containerBorder: String,
) : Serializable
