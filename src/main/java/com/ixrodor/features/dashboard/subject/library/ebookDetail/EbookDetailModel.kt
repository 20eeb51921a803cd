/*
 * Fetches an ebook's detail for a subject and book id through the Koin-injected ApiService and
 * wraps the response with ApiHelper.toResult.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EbookDetailModel : EbookDetailContract.Model, KoinComponent {

    private val apiService by inject<ApiService>()

    suspend fun getEbookDetail(subjectId: String?, bookId: String?) =
        ApiHelper.toResult(apiService.getEbookDetail(subjectId, bookId))


}
