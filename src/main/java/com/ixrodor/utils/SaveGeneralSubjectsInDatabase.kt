/*
 * Stores general subjects in the database on a GlobalScope coroutine and reports the outcome
 * through a DatabaseInsertListener. The GeneralSubjectPojo query is built with
 * FilterAssetTypePojo, FilterLevelPojo and StudentSubjectEbookPojo as its related classes. Success
 * from insertOrUpdate goes to onInsertComplete, and an error message goes to onError.
 */
package com.ixrodor.utils

import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.features.dashboard.subject.library.helper.pojos.FilterAssetTypePojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.FilterLevelPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.GeneralSubjectPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.StudentSubjectEbookPojo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun saveGeneralSubjectsInDatabase(
    subjects: List<GeneralSubjectPojo>,
    listener: LibraryHelper.Companion.DatabaseInsertListener
) {
    // The caller is not blocked; if createQuery returns null, no listener method runs. Unlike the
    // ebook save, no trailing Boolean is passed, so insertOrUpdate uses its default.
    GlobalScope.launch {
        DatabaseHelper.createQuery(
            GeneralSubjectPojo::class,
            setOf(
                FilterAssetTypePojo::class,
                FilterLevelPojo::class,
                StudentSubjectEbookPojo::class,
            )
        )?.insertOrUpdate(
            items = subjects,
            idColumnName = "",
            referenceId = "",
            dbCallBack = object : DBResult<Void> {
                override fun onSuccess(result: Void?) {
                    listener.onInsertComplete()
                }

                override fun onError(message: String) {
                    listener.onError(message)
                }
            }
        )
    }
}
