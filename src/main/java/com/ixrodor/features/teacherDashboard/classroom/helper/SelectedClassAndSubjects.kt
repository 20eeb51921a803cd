/*
 * Serializable pair of selected subject and class id lists, both nullable and mapped by Gson from
 * the subjectIds and classIds keys.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SelectedClassAndSubjects(
    @SerializedName("subjectIds")
    val subjectIds: List<String>?,

    @SerializedName("classIds")
    val classIds: List<String>?
) : Serializable
