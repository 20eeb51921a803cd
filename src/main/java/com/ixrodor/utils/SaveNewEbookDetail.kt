/*
 * Inserts an EbookDetailPojo through the default query and reports the outcome through
 * SaveNewEbookDetailCallback; if createDefaultQuery returns null, neither callback runs.
 */
package com.ixrodor.utils

import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.ebookDetail.helper.EbookDetailPojo

suspend fun saveNewEbookDetail(
    pojo: EbookDetailPojo,
    successCallback: () -> Unit,
    failureCallback: (String) -> Unit
) {
     DatabaseHelper.createDefaultQuery(
         EbookDetailPojo::class
     )?.insert(pojo, SaveNewEbookDetailCallback(
         successCallback,
         failureCallback
     ), false)
}
