/*
 * Holds one snapshot of a download button's display state; the ViewModel changes it by copying it
 * with new values.
 */
package com.ixrodor.ivy.components.downloadButton

data class IvyDownloadButtonUIState(
    val state: DownloadState? = null,
    val progress: Float = 0f,
    val isDownloadComplete: Boolean = false,
    val showDeleteConfirmationDialog: Boolean = false,
    val isDeleted: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false
)
