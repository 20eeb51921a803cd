/*
 * Holds a classroom's ID, name, photo URL, student count and asset under Gson field names, and is
 * Java-serializable so it can be passed as one value.
 */
package com.ixrodor.features.dashboard.classroom.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClassroomDetailPojo(@SerializedName ("classId")
var classId:Int? = null,
                                @SerializedName ("className")
                               var className:String ?= null,
                               @SerializedName ("photoUrl")
                               private var photoUrl:String? = null,
                               @SerializedName ("totalStudents")
                               private var totalStudents:Int? = null,
                               @SerializedName("assetId")
                               private var assetId:Int? = null,
                               @SerializedName("assetName")
                               var assetName:String? = null) :
    Serializable
