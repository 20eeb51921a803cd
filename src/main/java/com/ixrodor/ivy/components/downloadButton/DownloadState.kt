/*
 * Lists the stages that a single download can be in.
 */
package com.ixrodor.ivy.components.downloadButton

enum class DownloadState {
    INITIAL,
    DOWNLOADING,
    COMPLETED,
    PAUSED,
    FAILED,
    QUEUED
}
