/*
 * Holds one ebook bookmark that Gson reads from JSON, matching each field to the key in its
 * annotation and leaving a field null when its key is missing. equals, hashCode and toString all
 * use the same eleven fields, including the private ones, so two bookmarks are equal only when
 * every field matches. Serializable lets instances go through Java serialization.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EbookBookmarkPojo : Serializable{
    /**
     * Gson sets these fields by reflection, so the vals still receive parsed values despite their
     * null initializers.
     */
    @SerializedName("id")
    val id: String? = null
    @SerializedName("bookId")
    private val bookId: String? = null
    @SerializedName("userId")
    private val userId: String? = null
    @SerializedName("pageNumber")
    val pageNumber: String? = null
    @SerializedName("pageId")
    val pageId: String? = null
    @SerializedName("comment")
    val comment: String? = null
    @SerializedName("createdAt")
    val createdAt: String? = null
    @SerializedName("clientId")
    private val clientId: String? = null
    @SerializedName("sectionId")
    val sectionId: String? = null
    @SerializedName("isActive")
    private val isActive: Boolean? = null
    @SerializedName("subjectId")
    private val subjectId: String? = null

    override fun toString(): String {
        return "EbookBookmarkPojo(id=$id, bookId=$bookId, userId=$userId, pageNumber=$pageNumber, pageId=$pageId, comment=$comment, createdAt=$createdAt, clientId=$clientId, sectionId=$sectionId, isActive=$isActive, subjectId=$subjectId)"
    }

    override fun equals(other: Any?): Boolean {
        // The identity check skips the comparison of all eleven fields when both references are
        // the same object.
        if (this === other) return true
        if (other !is EbookBookmarkPojo) return false

        if (id != other.id) return false
        if (bookId != other.bookId) return false
        if (userId != other.userId) return false
        if (pageNumber != other.pageNumber) return false
        if (pageId != other.pageId) return false
        if (comment != other.comment) return false
        if (createdAt != other.createdAt) return false
        if (clientId != other.clientId) return false
        if (sectionId != other.sectionId) return false
        if (isActive != other.isActive) return false
        if (subjectId != other.subjectId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field, so field
        // order matters, and null fields add 0. With every field null the result is 0, and large
        // values wrap around silently as Int.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (bookId?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (pageNumber?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (subjectId?.hashCode() ?: 0)
        return result
    }
}
