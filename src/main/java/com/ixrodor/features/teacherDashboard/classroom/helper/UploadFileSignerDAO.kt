/*
 * Sends a class-id string and a list of files under the JSON keys classIds and file. Both fields
 * are private, so only reflection-based code such as Gson can read them. The hand-written equals,
 * hashCode and toString compare both fields, the way a data class would.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo

@Keep
class UploadFileSignerDAO(@SerializedName("classIds") private val classes: String?, @SerializedName("file") private val file: List<FileUploadPojo>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileSignerDAO) return false

        // List equality compares elements in order, so this depends on FileUploadPojo's own
        // equals.
        if (classes != other.classes) return false
        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so an instance with both fields null hashes to 0.
        var result = classes?.hashCode() ?: 0
        result = 31 * result + (file?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadFileSignerDAO(classes=$classes, file=$file)"
    }
}
