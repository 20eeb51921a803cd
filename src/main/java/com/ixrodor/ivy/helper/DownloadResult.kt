/*
 * Outcome of a download request: either an initiated event or an error.
 */
package com.ixrodor.ivy.helper

import com.ixrodor.ivy.api.ErrorPojo

open class DownloadResult {
    data class Initiate(val data: IVYEventPojo) : DownloadResult()

    data class Error(val error: ErrorPojo) : DownloadResult()

    companion object {
        /**
         * Shared by the whole process and kept in insertion order. The download service joins its
         * values to build the notification title.
         */
        val results: LinkedHashMap<String, String> = LinkedHashMap()
    }
}
