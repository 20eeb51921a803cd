/*
 * Stores a page number plus page, section, book and subject ids as a Realm object; Gson maps each
 * field under a JSON key equal to its name, and Java serialization can carry it.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class EbookHistoryPojo : RealmObject, Serializable {
    @SerializedName("pageNumber")
    var pageNumber: Int? = null

    @SerializedName("pageId")
    var pageId: String? = null

    @SerializedName("sectionId")
    var sectionId: String? = null

    @SerializedName("bookId")
    var bookId: String? = null

    @SerializedName("subjectId")
    var subjectId: String? = null
}
