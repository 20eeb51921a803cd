/*
 * Database callback that chains a second save. On success it launches saveNewEbookDetail for the
 * same EbookDetailPojo in the given scope. An error ends the chain and goes to failureCallback.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveFullEbookDetailCallback(
    private val pojo: EbookDetailPojo,
    private val scope: CoroutineScope,
    private val successCallback: () -> Unit,
    private val failureCallback: (String) -> Unit
) : DBResult<Void?> {

    override fun onSuccess(t: Void?) {
        scope.launch {
            saveNewEbookDetail(pojo, successCallback, failureCallback)
        }
    }

    override fun onError(errorMessage: String) {
        failureCallback.invoke(errorMessage)
    }
}
