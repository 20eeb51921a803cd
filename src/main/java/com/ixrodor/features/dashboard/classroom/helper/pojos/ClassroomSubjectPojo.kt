/*
 * Describes one classroom subject, with Gson field names matching the property names, and is
 * Java-serializable so it can travel inside ClassroomSubjects.
 */
package com.ixrodor.features.dashboard.classroom.helper.pojos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClassroomSubjectPojo(@SerializedName("subjectId")
                                 var subjectId:Int? = null,
                                 @SerializedName("subjectName")
                                 var subjectName:String? = null,
                                 @SerializedName("photoUrl")
                                 var photoUrl:String? = null,
                                 @SerializedName("hasSchoolProvided")
                                 private var hasSchoolProvided:Boolean? = null) :
    Serializable
