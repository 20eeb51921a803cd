/*
 * A serializable intent payload carrying a book id and its pairs of page strings.
 */
package com.ixrodor.services

import java.io.Serializable

data class EbookHtmlDownloadServicePojo(
    val bookId: String?,
    val pages: List<Pair<String?, String?>>,
): Serializable
