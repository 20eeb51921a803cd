/*
 * Gson-mapped row for one student tied to a class and subject, with activation, mastery,
 * completion, photo and tutor-credit values. Only studentName and userId are public, but the
 * private fields still take part in equals, hashCode, copy and toString. Because it implements
 * Serializable, an instance can travel as a Serializable extra in an Intent or Bundle.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssociatedStudentItem(
    @SerializedName("activationStatus")
    private val activationStatus: Int? = null,
    @SerializedName("classId")
    private val classId: Int? = null,
    @SerializedName("className")
    private val className: String? = null,
    @SerializedName("masteryLevel")
    private val masteryLevel: Int? = null,
    @SerializedName("percentageCompleted")
    private val percentageCompleted: Int? = null,
    @SerializedName("photoUrl")
    private val photoUrl: String? = null,
    @SerializedName("studentId")
    private val studentId: Int? = null,
    @SerializedName("studentName")
    val studentName: String? = null,
    @SerializedName("subjectId")
    private val subjectId: Int? = null,
    @SerializedName("subjectName")
    private val subjectName: String? = null,
    @SerializedName("tutorCredit")
    private val tutorCredit: Double? = null,
    @SerializedName("userId")
    val userId: Int? = null,
) : Serializable
