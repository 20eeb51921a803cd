/*
 * Enumerates the states an ebook download can be in; transitions aren't defined here.
 */
package com.ixrodor.utils

import com.google.errorprone.annotations.Keep

@Keep
enum class EbookDownloaderState {
    INITIAL,
    DOWNLOADING,
    PAUSED,
    QUEUED,
    DOWNLOADED,
    FAILED,
    LOADING,
    RETRY
}
