/*
 * Enumerates the six e-book menu entries, from VIEWER to NOTES.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

enum class EBookMenuItems {
    VIEWER, TABLE_OF_CONTENT, THUMBNAILS, CHAPTER_COMPLETE, BOOKMARKS, NOTES
}
