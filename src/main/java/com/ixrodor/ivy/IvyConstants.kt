package com.ixrodor.ivy

/** Notification channel and foreground notification of the Ivy video downloads. */
const val NOTIFICATION_CHANNEL_ID = "ivy_download_channel"
const val EXPERIENCE_DOWNLOAD_CHANNEL_DESCRIPTION = "Interactive video downloads"
const val FOREGROUND_NOTIFICATION_ID = 1
const val JOB_ID = 1
