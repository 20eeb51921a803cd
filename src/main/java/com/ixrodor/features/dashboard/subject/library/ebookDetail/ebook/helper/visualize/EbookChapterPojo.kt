/*
 * Data holder for one ebook chapter: every field is nullable, and pages defaults to an empty list
 * but is a var so the page list can be replaced later.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.visualize

import com.google.errorprone.annotations.Keep

@Keep
data class EbookChapterPojo(
    val id: String?,
    val isActive: Boolean?,
    val order: Int?,
    val name: String?,
    val sectionTypeId: String?,
    val sectionType: String?,
    val startPageNumber: String?,
    val endPageNumber: String?,
    val totalPages: Int?,
    val isFirstPageSingle: Boolean?,
    val assetUrl: String?,
    var pages: List<EbookPagePojo?>? = emptyList(),
)
