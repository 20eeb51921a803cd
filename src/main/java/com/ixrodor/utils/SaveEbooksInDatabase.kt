/*
 * Writes a list of ebooks to the database on a GlobalScope coroutine and reports the outcome
 * through a DatabaseInsertListener. The EBookPojo query is built with StudentSubjectEbookPojo,
 * EbookAssetTypePojo and EbookLevelPojo as its cascade set. The DBResult callback of
 * insertOrUpdate sends success to onInsertComplete and passes each error message to onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EBookPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.EbookLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectEbookPojo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun saveEbooksInDatabase(
    ebooks: List<EBookPojo>,
    listener: LibraryHelper.Companion.DatabaseInsertListener
) {
    // The function returns at once and the listener is called later; if createQuery yields null,
    // the listener is never called.
    GlobalScope.launch {
        DatabaseHelper.createQuery(
            EBookPojo::class,
            cascade = setOf(
                StudentSubjectEbookPojo::class,
                EbookAssetTypePojo::class,
                EbookLevelPojo::class
            )
        )?.insertOrUpdate(
            items = ebooks,
            idColumnName = "",
            referenceId = "",
            dbCallBack = object : DBResult<Void> {
                override fun onSuccess(result: Void?) {
                    listener.onInsertComplete()
                }

                override fun onError(message: String) {
                    listener.onError(message)
                }
            },
            true
        )
    }
}
