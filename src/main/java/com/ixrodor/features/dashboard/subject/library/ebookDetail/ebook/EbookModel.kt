/*
 * Wraps ebook-related ApiService calls in ApiHelper.toResult, so callers get that helper's result
 * instead of the raw service response. Each method is a suspend function that forwards its
 * arguments to one service method, so it must be called from a coroutine. The injected service is
 * the only shared state.
 */
package com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookActualHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPojo
import com.ixrodor.features.dashboard.subject.library.ebookDetail.ebook.helper.EbookHistoryPostPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EbookModel: KoinComponent, EBookContract.Model {

    /**
     * Koin resolves this lazily on first access, so a missing ApiService binding fails at the
     * first request, not at construction.
     */
    private val apiService by inject<ApiService>()

    /**
     * Both ids may be null here and pass to the service as is, as in getDownloadedEbooks and
     * getEbookDownloadDetails.
     */
    suspend fun getEbookRotation(ebookId: String?, userId: String?) =
        ApiHelper.toResult(apiService.getEbookRotation(ebookId, userId))

    /**
     * The third argument is always the fixed value 200, and callers cannot change it.
     */
    suspend fun getEbookNotes(ebookId: String, userId: String) =
        ApiHelper.toResult(apiService.getEbookNotes(ebookId, userId, 200))

    suspend fun getEbookLastVisited(ebookId: String, userId: String) =
        ApiHelper.toResult(apiService.getEbookLastVisitedPages(ebookId, userId))

    suspend fun getEbookBookmarks(ebookId: String, userId: String) =
        ApiHelper.toResult(apiService.getEbookBookmarks(ebookId, userId))

    suspend fun saveEbookHistory(dataObject: EbookHistoryPojo) =
        ApiHelper.toResult(apiService.saveEbookHistory(dataObject))

    /**
     * Sends the whole list in one request instead of one saveEbookHistory call per entry.
     */
    suspend fun saveEbookHistoryInBulk(dataObject: ArrayList<EbookHistoryPostPojo>) =
        ApiHelper.toResult(apiService.saveEbookBulkHistory(dataObject))

    suspend fun saveEbookActualHistory(dataObject: EbookActualHistoryPojo) =
        ApiHelper.toResult(apiService.saveActualEbookHistory(dataObject))

    suspend fun saveDownloadLog(uuid: String, userId: String, deviceId: String, status: String) =
        ApiHelper.toResult(apiService.saveEbookDownloadLog(uuid, userId, deviceId, status))

    suspend fun getDownloadedEbooks(userId: String?) =
        ApiHelper.toResult(apiService.getPreviouslyDownloadedEbookLog(userId))

    suspend fun getEbookDownloadDetails(uuid: String?, userId: String?, deviceId: String?) =
        ApiHelper.toResult(apiService.getEbookDownloadDetails(uuid, userId, deviceId))

    suspend fun deleteDownloadLog(uuid: String, userId: String, deviceId: String) =
        ApiHelper.toResult(apiService.deleteEbookDownloadLog(uuid, userId, deviceId))

    /**
     * Sends the uuid and the whole list of ebook ids in a single request.
     */
    suspend fun removeOtherLogs(uuid: String, ebookIds: List<Int>) =
        ApiHelper.toResult(apiService.deleteOtherDownloadLogs(uuid, ebookIds))
}
